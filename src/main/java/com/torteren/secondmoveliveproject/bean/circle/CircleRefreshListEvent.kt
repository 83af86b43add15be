/*
 * Posted after the user joined the circle (group) with this id, so the joined lists reload.
 */
package com.torteren.secondmoveliveproject.bean.circle

class CircleRefreshListEvent(val id: String)
