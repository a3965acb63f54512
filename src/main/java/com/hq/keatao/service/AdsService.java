/*
 * Refreshes the local ads table with one parser call, run inside the background task and self-stop
 * that LocalTableService provides.
 */
package com.hq.keatao.service;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.choiceness.AdvertiseInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;

import java.util.List;

/**
 * 类描述：更新本地广告表（首页轮播图）
 * <p>
 * Started by SplashScreen when the server's ads time is newer than the stored one. The list
 * replaces the whole ads table; a failed request (null) leaves the table as it was.
 */
public class AdsService extends LocalTableService {

	@Override
	void refresh(GoodsParser parser) {
		List<AdvertiseInfo> list = parser.getAdvertiseInfoList();
		if (list != null) {
			// The delete runs only after a list has arrived, so old rows are cleared just before
			// the new ones go in; an empty list still leaves the table empty.
			Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_ADS);
			for (AdvertiseInfo info : list) {
				Config.categoryDao.insertAds(info.getId(), info.getType(), info.getTitle(),
						info.getImage(), info.getLink(), info.getCity(), info.getStockId(),
						info.getStartTime(), info.getEndTime());
			}
		}
	}
}
