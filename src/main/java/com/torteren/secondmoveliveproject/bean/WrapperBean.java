/*
 * The server's reply envelope {"code","msg","data"}, with data typed by the caller. Java fields, so
 * Kotlin reads data as a platform type (it.data.todayIncome needs no !!).
 */
package com.torteren.secondmoveliveproject.bean;

public class WrapperBean<T> {
    public int code;
    public String msg;
    public T data;

    public WrapperBean() {
    }

    public WrapperBean(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }
}
