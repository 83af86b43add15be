/*
 * Posted after a circle's settings were saved; bean is the changed circle.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleInfoChangeEvent(val bean: CircleBean?)
