/*
 * Posted on the EventBus when a WeChat payment ends; isResult is true only when it was paid.
 */
package com.torteren.secondmoveliveproject.bean

class WxPayEvent(val isResult: Boolean)
