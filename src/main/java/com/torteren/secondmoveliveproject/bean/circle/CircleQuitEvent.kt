/*
 * Posted after the user quit or dissolved the circle with this id; owner tells whether the circle
 * was the user's own.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleQuitEvent(val id: Int, val owner: Boolean)
