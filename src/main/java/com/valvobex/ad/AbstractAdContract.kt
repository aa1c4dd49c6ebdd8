/*
 * Base for AdContract implementations that sets oid once, read-only, from the constructor.
 */
package com.valvobex.ad

abstract class AbstractAdContract(
    override val oid: String,
) : AdContract
