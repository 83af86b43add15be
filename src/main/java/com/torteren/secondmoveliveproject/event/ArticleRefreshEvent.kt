/*
 * Posted when a dynamic changed elsewhere; index is its row in the list, or -1 when unknown.
 */
package com.torteren.secondmoveliveproject.event

import com.torteren.secondmoveliveproject.bean.DynamicBean

class ArticleRefreshEvent(val index: Int, val bean: DynamicBean)
