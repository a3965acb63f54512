/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.hq.keatao.lib.model.choiceness;

public class YaoPrizeHistory {

}
