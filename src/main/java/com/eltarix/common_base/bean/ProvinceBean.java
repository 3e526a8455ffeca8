/*
 * Wraps one name for a picker view; getPickerViewText returns that name unchanged, null included.
 */
package com.eltarix.common_base.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class ProvinceBean implements IPickerViewData {

    private String name;

    public ProvinceBean(String name) {
        this.name = name;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }


}
