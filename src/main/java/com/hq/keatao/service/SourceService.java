/*
 * Refreshes the local source table from one parser call, run in LocalTableService's background
 * task.
 */
package com.hq.keatao.service;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.SourceInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;

import java.util.List;

/**
 * 类描述：更新本地货源表
 * <p>
 * SplashScreen has a message for it but never sends it (it only stores the sources time). The
 * list replaces the whole source table; a failed request (null) leaves the table as it was.
 */
public class SourceService extends LocalTableService {

	@Override
	void refresh(GoodsParser parser) {
		List<SourceInfo> list = parser.getSources();
		if (list != null) {
			// The clear runs only once a non-null list is back; an empty list still empties the
			// table, and each source is stored as id, name and icon.
			Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_SOURCE);
			for (SourceInfo info : list) {
				Config.categoryDao.insertSource(info.getId(), info.getName(), info.getIcon());
			}
		}
	}
}
