/*
 * Refreshes the local currency table from one parser call, run in the background task that
 * LocalTableService provides.
 */
package com.hq.keatao.service;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.CurrencyIfno;
import com.hq.keatao.lib.parser.mine.GoodsParser;

import java.util.List;

/**
 * 类描述：更新本地币种表
 * <p>
 * Started by SplashScreen when the server's currency time is newer than the stored one. The list
 * replaces the whole currency table; a failed request (null) leaves the table as it was.
 */
public class CurrencyService extends LocalTableService {

	@Override
	void refresh(GoodsParser parser) {
		List<CurrencyIfno> list = parser.getCurrency();
		if (list != null) {
			// The table is cleared only once a list has arrived; an empty list still leaves it
			// empty, and each currency becomes one code, name and symbol row.
			Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_CURRENCY);
			for (CurrencyIfno info : list) {
				Config.categoryDao.insertCurrency(info.getCode(), info.getName(), info.getSymbol());
			}
		}
	}
}
