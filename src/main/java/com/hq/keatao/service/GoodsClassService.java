/*
 * Refreshes the local goods category table from one parser call, run in LocalTableService's
 * background task and self-stop.
 */
package com.hq.keatao.service;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;

import java.util.List;

/**
 * 类描述：更新本地商品分类表
 * <p>
 * Started by SplashScreen when the server's goodsClass time is newer than the stored one. The
 * list (both levels) replaces the whole category table; a failed request (null) leaves the table
 * as it was.
 */
public class GoodsClassService extends LocalTableService {

	@Override
	void refresh(GoodsParser parser) {
		List<GoodsCategoryInfo> list = parser.goodsCategoryInfoList();
		if (list != null) {
			// Rows of both category levels go into this one table and are told apart only by the
			// pid and level passed in. The clear happens only after a non-null list has arrived.
			Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME);
			for (GoodsCategoryInfo info : list) {
				Config.categoryDao.insertCategory(info.getId(), info.getName(), info.getPid(),
						info.getLevel(), info.getIcon(), info.getSelectedIcon(), info.getSizeImage(),
						info.getTag(), info.getEnglishTag());
			}
		}
	}
}
