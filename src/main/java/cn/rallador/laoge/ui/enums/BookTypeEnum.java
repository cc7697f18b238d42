/*
 * Maps the two ledger entry types, 收入 and 支出, between the integer codes 1 and 2 and their labels,
 * with a static lookup in each direction.
 */
package cn.rallador.laoge.ui.enums;

/**
 * @ClassName BookTypeEnum
 * @Description 流水类型
 **/
public enum BookTypeEnum {

    收入(1 , "收入"),
    支出(2 , "支出");

    private Integer code;
    private String value;

    BookTypeEnum(Integer code, String value) {
        this.code = code;
        this.value = value;
    }

    /**
     * Both lookups scan values() in order and return null when nothing matches. A null argument
     * also yields null, because equals is called on the constant's own field.
     */
    public static Integer getCodeByMessage(String message){
        for (BookTypeEnum bte : BookTypeEnum.values()) {
            if (bte.value.equals(message)) {
                return bte.getCode();
            }
        }
        return null;
    }

    public static String getMessageByCode(Integer code){
        for (BookTypeEnum bte : BookTypeEnum.values()) {
            if (bte.code.equals(code)) {
                return bte.getValue();
            }
        }
        return null;
    }

    public Integer getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
