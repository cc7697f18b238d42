/*
 * Fills list rows from ProductModel items. getView reuses the recycled row or inflates the layout
 * id given to the constructor, then sets the name and description texts and has Glide load the
 * picture into the image view. That layout must contain views with the ids product_name,
 * product_desc and product_pic, or a lookup comes back null and the row fails.
 */
package cn.rallador.laoge.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.rallador.laoge.R;
import cn.rallador.laoge.ui.model.ProductModel;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Rows of loan products: picture, name and description.
 */
public class ProductAdapter extends ArrayAdapter<ProductModel> {

    private int resource;

    public ProductAdapter(Context context, int resource, List<ProductModel> products) {
        super(context, resource, products);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView avoids inflating a new row on every scroll; attachToRoot is false so
        // the list itself attaches the row.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        ProductModel product = getItem(position);
        ((TextView) view.findViewById(R.id.product_name)).setText(product.getProductName());
        ((TextView) view.findViewById(R.id.product_desc)).setText(product.getProductDesc());
        Glide.with(getContext()).load(product.getProductPic()).into((ImageView) view.findViewById(R.id.product_pic));
        return view;
    }
}
