/*
 * Adds no members; only its type sets it apart from Address.
 */
package com.hq.keatao.lib.model.city;

public class Province extends Address {


}
