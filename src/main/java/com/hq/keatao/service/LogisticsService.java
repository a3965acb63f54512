package com.hq.keatao.service;

import com.hq.keatao.common.Config;
import com.hq.keatao.dao.SearchCategoryDao;
import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.lib.parser.mine.GoodsParser;

import java.util.List;

/**
 * 类描述：更新本地物流商表
 * <p>
 * Started by SplashScreen when the server's logistics time is newer than the stored one. The
 * list replaces the whole logistics table; a failed request (null) leaves the table as it was.
 */
public class LogisticsService extends LocalTableService {

	@Override
	void refresh(GoodsParser parser) {
		List<LogisticsListInfo> list = parser.getLogisticsList();
		if (list != null) {
			Config.categoryDao.deleteCategory(SearchCategoryDao.TABLE_NAME_LOGISTICS);
			for (LogisticsListInfo info : list) {
				Config.categoryDao.insertLogistics(info.getId(), info.getName(), info.getImage());
			}
		}
	}
}
