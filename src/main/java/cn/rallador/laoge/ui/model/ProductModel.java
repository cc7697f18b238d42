/*
 * Holds one product's id, name, link url, picture and description. ProductAdapter reads the name,
 * description and picture to fill a row; it never reads the id or productUrl. The id is a boxed
 * Long and is null until it is set.
 */
package cn.rallador.laoge.ui.model;

/**
 * A loan product of the market lists.
 */
public class ProductModel {
    private Long id;
    private String productName;
    private String productUrl;
    /**
     * Passed unchanged to Glide's load in ProductAdapter.
     */
    private String productPic;
    private String productDesc;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }

    public String getProductPic() {
        return productPic;
    }

    public void setProductPic(String productPic) {
        this.productPic = productPic;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }
}
