package com.hq.keatao.ui.utils;

import com.hq.keatao.lib.model.choiceness.SignDate;
import com.hq.keatao.lib.model.mine.AddressInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 
 * Sort Util
 *
 */
public class SortUtils {

	/**
	 * Sorts the address list in place by status, descending.
	 */
	public static List<AddressInfo> sortAddress(List<AddressInfo> addr) {
		// Swapping the arguments gives descending status order. The caller's own list is reordered
		// and returned.
		Collections.sort(addr, new Comparator<AddressInfo>() {
			@Override
			public int compare(AddressInfo address1, AddressInfo address2) {
				return (address2.getStatus().compareTo(address1.getStatus()));
			}
		});

		return addr;
	}
	
	/**
	 * sort the map by key; returns null for a null or empty map
	 */
	public static Map<String, List<SignDate>> sortMapByKey(Map<String, List<SignDate>> map) {
        if (map == null || map.isEmpty()) {
            return null;
        }
        // Keys stay in MapKeyComparator order for later puts too. The input map is not changed,
        // but both maps share the same lists.
        Map<String, List<SignDate>> sortMap = new TreeMap<String, List<SignDate>>(
        		new MapKeyComparator());
 
        sortMap.putAll(map);
 
        return sortMap;
    }

}
