/*
 * The answer of an Alipay payment, read from the map the pay call returns: resultStatus ("9000"
 * means paid), result and memo.
 */
package com.torteren.secondmoveliveproject.utils

class AlipayResult(rawResult: Map<String?, String?>) {
    val resultStatus: String? = rawResult["resultStatus"]
    val result: String? = rawResult["result"]
    val memo: String? = rawResult["memo"]

    override fun toString(): String = "resultStatus={$resultStatus};memo={$memo};result={$result}"
}
