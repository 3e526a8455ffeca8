/*
 * Declares a code, a message and a list of empty CustomData items, with no accessors.
 */
package com.eltarix.module_business.ui.bean;

import java.util.List;

public class CustomListBean {

    private int code;
    private String msg;
    private List<CustomData> data;

    private class CustomData {
    }
}
