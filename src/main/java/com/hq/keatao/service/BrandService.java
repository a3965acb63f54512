/*
 * Adds new brands to the local brands table with one parser call, run in LocalTableService's
 * background task.
 */
package com.hq.keatao.service;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;

import java.util.List;

/**
 * 类描述：更新本地品牌表
 * <p>
 * Started by SplashScreen on every launch. The request sends the largest brand id stored
 * locally (null on an empty table), and the brands that come back are added to the brands table;
 * the rows already there stay.
 */
public class BrandService extends LocalTableService {

	@Override
	void refresh(GoodsParser parser) {
		// The max id is read once, before this run inserts anything, so the request carries the
		// table's state at the start of the run; the inserts only append and never delete.
		List<LocalBrandInfo> list = parser.getBrandList(Config.categoryDao.findMaxBrandId());
		if (list != null) {
			for (LocalBrandInfo info : list) {
				Config.categoryDao.insertNewBrand(info.getId(), info.getName(), info.getChineseName(),
						info.getSmallIcon(), info.getIcon(), info.getDescription());
			}
		}
	}
}
