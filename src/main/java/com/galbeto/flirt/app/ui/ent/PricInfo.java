package com.galbeto.flirt.app.ui.ent;

import java.util.List;

/**
 * Reply of price: the VIP plans.
 */
public class PricInfo {

    private int code;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private List<ListDTO> list;

        public List<ListDTO> getList() {
            return list;
        }

        public static class ListDTO {
            // months of the plan
            private int times;
            // Google Play product id
            private String mark;
            private String price;
            // the plan chosen in the dialog; local only, not in the JSON
            private transient boolean selectItem;

            public int getTimes() {
                return times;
            }

            public String getMark() {
                return mark;
            }

            public String getPrice() {
                return price;
            }

            public boolean isSelectItem() {
                return selectItem;
            }

            public void setSelectItem(boolean selectItem) {
                this.selectItem = selectItem;
            }
        }
    }
}
