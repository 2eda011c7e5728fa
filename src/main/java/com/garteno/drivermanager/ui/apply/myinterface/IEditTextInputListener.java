/*
 * Callback that passes the input field's changed text on as a String.
 */
package com.garteno.drivermanager.ui.apply.myinterface;

public interface IEditTextInputListener {

    /**
     * 输入框输入文字变化监听
     * @param text
     */
    void textChange(String text);

}
