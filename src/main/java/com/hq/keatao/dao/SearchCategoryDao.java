/*
 * Reads and writes the app's local SQLite catalogue: goods categories, brands, currencies,
 * logistics carriers, sources, countries, advertisements, search history, flash-sale reminders, a
 * province/city/district hierarchy and search keywords. There is no shared connection. The only
 * shared state is the database file path, and each method opens that file, runs one insert, query
 * or delete, and copies cursor columns into a model object. Single-row lookups return a freshly
 * built model even when nothing matches, so callers test its fields rather than null. List readers
 * drop near-duplicates either in SQL, with `group by lower(name)`, or in Java, with
 * `list.contains`. Address lookups chain: a province id from `findAllProvince` or
 * `findProvinceByName` feeds `findCityByProvince`, whose city ids feed `findDistrictByCity`.
 */
package com.hq.keatao.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hq.keatao.lib.model.CurrencyIfno;
import com.hq.keatao.lib.model.LogisticsListInfo;
import com.hq.keatao.lib.model.SourceInfo;
import com.hq.keatao.lib.model.choiceness.AdvertiseInfo;
import com.hq.keatao.lib.model.choiceness.CountryInfo;
import com.hq.keatao.lib.model.choiceness.LocalBrandInfo;
import com.hq.keatao.lib.model.choiceness.seckill.SeckillRemind;
import com.hq.keatao.lib.model.city.Address;
import com.hq.keatao.lib.model.city.City;
import com.hq.keatao.lib.model.city.CitySeekInfo;
import com.hq.keatao.lib.model.city.District;
import com.hq.keatao.lib.model.city.Province;
import com.hq.keatao.lib.model.classify.GoodsCategoryInfo;
import com.hq.keatao.lib.model.classify.SearchKeyword;
import com.hq.keatao.lib.model.classify.SearchLocalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询分类dao
 * 
 */
public class SearchCategoryDao {
	// Category表名
	public static final String TABLE_NAME = "category";

	// keyword表名
	private static final String TABLE_NAME_KEY_word = "keyword";

	// SOURCE表名
	public static final String TABLE_NAME_SOURCE = "source";

	// 币种表
	public static final String TABLE_NAME_CURRENCY = "currency";
	
	// 历史搜索表
	public static final String TABLE_NAME_SEARCH_LOCAL = "serch_local";
	
	// 物流商表
	public static final String TABLE_NAME_LOGISTICS = "logistics";
	
	// 品牌表
	public static final String TABLE_NAME_BRANDS = "brands";
	
	// 秒杀提醒表
	public static final String TABLE_NAME_SECKILL_REMIND = "seckill_goods";
	
	// 国家表
	public static final String TABLE_NAME_COUNTRY = "country";
	/** Query the provinces table */
	public static final String TABLE_NAME_PROVINCE = "province";

	/** Query the city table */
	public static final String TABLE_NAME_CITY = "city";

	/** Query the counties table */
	public static final String TABLE_NAME_DISTRICT = "district";
	
	/** ADS*/
	public static final String TABLE_NAME_ADS = "ads";
	
	/**
	 * Created from the caller's Context in the constructor. The methods below open the database by
	 * path through outFileName.
	 */
	private DataBaseUtil helper;
	
	/**
	 * Copied from the static DataBaseUtil.outFileName when this DAO is built, so reassigning that
	 * static later does not change the file an existing instance opens.
	 */
	private String outFileName = DataBaseUtil.outFileName;

	public SearchCategoryDao(Context context) {
		helper = new DataBaseUtil(context);
	}
	
	/**
	 * 删除指定表的所有数据
	 * 
	 * @return 删除的行数
	 */
	public long deleteCategory(String table) {
		// A null where clause makes delete remove every row of the named table and return the
		// count. If no database file exists yet, openOrCreateDatabase creates an empty one and
		// delete then fails on the missing table.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		long del = db.delete(table, null, null);
		return del;
	}

	/**
	 * Writes one category row and returns the new rowid, or -1 if SQLite rejects the row, because
	 * insert reports errors that way instead of throwing. The column names must match those read
	 * back by the showCategoryBy* methods, e.g. selected_icon and english_tag. The pid stored here
	 * is what showCategoryByPid matches when listing children.
	 */
	public long insertCategory(String id, String name, String pid, String level, String icon,String selectedIcon , 
			String sizeImage,String tag,String enlishTag) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("pid", pid);
		values.put("level", level);
		values.put("icon", icon);
		values.put("selected_icon", selectedIcon);
		values.put("sizeImage", sizeImage);
		values.put("tag", tag);
		values.put("english_tag", enlishTag);

		long b = db.insert(TABLE_NAME, null, values);
		db.close();
		return b;
	}
	
	/**
	 * 查询城市列表,按NameSort排序
	 * 
	 * @return 城市列表
	 */
	public ArrayList<CitySeekInfo> getCityList() {
		// Reads the T_City table, which is none of the table-name constants above, sorted
		// ascending by NameSort. Each row yields a CitySeekInfo holding only CityName and
		// NameSort.
		SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(
				outFileName, null);
		
		// Callers get null only if the open yields no database. Otherwise they get a list, empty
		// when the table has no rows.
		if (database != null) {
			ArrayList<CitySeekInfo> list = new ArrayList<CitySeekInfo>();
			Cursor cursor = database
					.rawQuery(
							"SELECT * FROM T_City ORDER BY NameSort",
							null);
			// Visits rows by absolute position from 0 to getCount()-1. For three rows, positions
			// 0, 1 and 2 are read in NameSort order.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				CitySeekInfo cityModel = new CitySeekInfo();
				cityModel.setCityName(cursor.getString(cursor
						.getColumnIndex("CityName")));
				cityModel.setNameSort(cursor.getString(cursor
						.getColumnIndex("NameSort")));
				list.add(cityModel);
			}
			database.close();
			
			return list;
		}
		return null;
	}
	
	/**
	 * Stores one advertisement. The city value is what findAdsByCity filters on, where the literal
	 * '全国' marks an ad returned for every city. startTime and endTime are saved as given and are
	 * not checked against each other here.
	 */
	public long insertAds(String id, String type, String title, String image,
			String link,String city,String stock_id,String startTime,String endTime) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("type", type);
		values.put("title", title);
		values.put("image", image);
		values.put("link", link);
		values.put("city", city);
		values.put("stock_id", stock_id);
		values.put("startTime", startTime);
		values.put("endTime", endTime);

		long b = db.insert(TABLE_NAME_ADS, null, values);
		db.close();
		return b;
	}

	/**
	 * The code column is the key findCurrencyByCode searches. If the table accepts a repeated
	 * code, that lookup reports whichever matching row the cursor yields last.
	 */
	public long insertCurrency(String code,String name,String symbol) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("code", code);
		values.put("name", name);
		values.put("symbol", symbol);

		long b = db.insert(TABLE_NAME_CURRENCY, null, values);
		db.close();
		return b;
	}

	/**
	 * Rows written here are read back by findAllLogistics, with names collapsed ignoring case, and
	 * by findLogisticsListInfo, with every row kept.
	 */
	public long insertLogistics(String id, String name, String image) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("image", image);

		long b = db.insert(TABLE_NAME_LOGISTICS, null, values);
		db.close();
		return b;
	}
	
	/**
	 * created_at is not written here. The brand readers that fetch created_at therefore get
	 * whatever the table supplies for that column.
	 */
	public long insertNewBrand(String id, String name,String chineseName,String smallIcon,String icon,String description) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("chinese_name", chineseName);
		values.put("small_icon", smallIcon);
		values.put("icon", icon);
		values.put("description", description);

		long b = db.insert(TABLE_NAME_BRANDS, null, values);
		db.close();
		return b;
	}
	
	/**
	 * max(id) always produces exactly one row, whose value is null when the brands table is empty,
	 * so this returns null in that case. The comparison follows the column's declared type:
	 * compared as text, '9' ranks above '10'.
	 */
	public String findMaxBrandId() {
		LocalBrandInfo info = new LocalBrandInfo();
		// openDatabase with OPEN_READWRITE throws if no file exists at outFileName. The
		// openOrCreateDatabase calls elsewhere would instead create an empty file.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		
		String sql = " select max(id) as id  from "+TABLE_NAME_BRANDS;
		Cursor  cursor = db.rawQuery(sql, null);
		// The aggregate query yields a single row, so this loop body runs once.
		while(cursor.moveToNext()){
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			
		}
		cursor.close();
		db.close();
		
		return info.getId();
	}
	

	/**
	 * Supplies rows for findSourceById, which looks them up by this id.
	 */
	public long insertSource(String id, String name, String icon) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("icon", icon);

		long b = db.insert(TABLE_NAME_SOURCE, null, values);
		db.close();
		return b;
	}
	
	/**
	 * Adds a row for every search, even a repeated name. findAllSearchHistory collapses repeats by
	 * name and sorts by the table's _id column, which this method never sets.
	 */
	public long insertSearchHistory(String id,String name, String type) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("type", type);

		long b = db.insert(TABLE_NAME_SEARCH_LOCAL, null, values);
		db.close();
		return b;
	}

	/**
	 * Marks that a reminder exists for id. findRemindById reads it back and deleteSeckillRemind
	 * removes it.
	 */
	public long insertSeckillRemind(String id,String name) {
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);

		long b = db.insert(TABLE_NAME_SECKILL_REMIND, null, values);
		db.close();
		return b;
	}
	
	/**
	 * Always returns a SeckillRemind. With no matching row its fields keep whatever the
	 * SeckillRemind constructor gave them, so callers check the fields, not null.
	 */
	public SeckillRemind findRemindById(String id) {
		SeckillRemind info = new SeckillRemind();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_SECKILL_REMIND, null,
				" id =?", new String[] {id}, null, null, null);
		// When several rows share the id, each pass overwrites the last, leaving the final row
		// read.
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	/**
	 * Deletes every row with this id, so repeated reminders for one id go together. The deleted
	 * count is discarded, so an unknown id passes silently.
	 */
	public void deleteSeckillRemind(String id) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		db.delete(TABLE_NAME_SECKILL_REMIND, "id=?", new String[]{id});
		db.close();
	}
	
	/**
	 * Same single-row pattern as findRemindById: a fresh CurrencyIfno comes back even with no
	 * match, and among repeats the last row wins.
	 */
	public CurrencyIfno findCurrencyByCode(String code) {
		CurrencyIfno info = new CurrencyIfno();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_CURRENCY, null,
				" code =?", new String[] {code}, null, null, null);
		while (cursor.moveToNext()) {
			info.setCode(cursor.getString(cursor.getColumnIndex("code")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setSymbol(cursor.getString(cursor.getColumnIndex("symbol")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	/**
	 * Provinces are returned as Address elements, the same element type findCityByProvince and
	 * findDistrictByCity use. Only id and name are filled. Order is whatever SQLite returns, since
	 * there is no ORDER BY.
	 */
	public List<Address> findAllProvince() {
		List<Address> list = new ArrayList<Address>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		String sql = "select * from "+TABLE_NAME_PROVINCE;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Province info = new Province();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * Matches the name exactly. The id found here is the value findCityByProvince expects.
	 */
	public Province findProvinceByName(String name) {
		Province info = new Province();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_PROVINCE, null,
				" name =?", new String[] {name}, null, null, null);
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	/**
	 * Also fills provinceId, linking a city name back to its province. If the same name exists
	 * under several provinces, the last row read supplies all three fields.
	 */
	public City findCityByName(String name) {
		City info = new City();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_CITY, null,
				" name =?", new String[] {name}, null, null, null);
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	/**
	 * Reads the district table by exact name and fills cityId and postCode from the cityId and
	 * post_code columns. With repeated names, the last row read supplies every field.
	 */
	public District findCountoryByName(String name) {
		District info = new District();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_DISTRICT, null,
				" name =?", new String[] {name}, null, null, null);
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setPostCode(cursor.getString(cursor.getColumnIndex("post_code")));
		}
		cursor.close();
		db.close();
		return info;
	}

	/**
	 * id is a province id. Each matching city becomes a City, carrying provinceId, inside the
	 * Address list. An unknown id gives an empty list.
	 */
	public ArrayList<Address> findCityByProvince(String id) {
		ArrayList<Address> list = new ArrayList<Address>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_CITY, null,
				" provinceId= ?", new String[] {id}, null, null, null);
		while (cursor.moveToNext()) {
			City info = new City();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setProvinceId(cursor.getString(cursor.getColumnIndex("provinceId")));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	/**
	 * Last step of the province to city to district chain: id is a city id from findCityByProvince
	 * or findCityByName. Each District gets its postCode from post_code.
	 */
	public ArrayList<Address> findDistrictByCity(String id){
		ArrayList<Address> list = new ArrayList<Address>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_DISTRICT, null,
				" cityId = ?", new String[] {id}, null, null, null);
		while (cursor.moveToNext()) {
			District info = new District();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setCityId(cursor.getString(cursor.getColumnIndex("cityId")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setPostCode(cursor.getString(cursor.getColumnIndex("post_code")));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	// 根据Id查询来源
	public SourceInfo findSourceById( String id) {
		// Built before the query and returned even when no row matches. If several rows share the
		// id, the last one read fills the fields.
		SourceInfo info = new SourceInfo();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_SOURCE, null,
				" id =?", new String[] {id}, null, null, null);
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	/**
	 * `group by name` keeps one row per distinct name, case-sensitively, unlike the lower(name)
	 * grouping used for brands. SQLite fills a group's other columns from one of its rows.
	 * Example: rows _id 1 'tea' and _id 2 'milk' give two items, 'milk' first.
	 */
	public List<SearchLocalItem> findAllSearchHistory() {
		List<SearchLocalItem> list = new ArrayList<SearchLocalItem>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		String sql = "select * from "+TABLE_NAME_SEARCH_LOCAL+" group by name order by _id desc";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			SearchLocalItem info = new SearchLocalItem();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setType(cursor.getString(cursor.getColumnIndex("type")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	/**
	 * group by lower(name) collapses brands whose names differ only in case, so 'Nike' and 'NIKE'
	 * become one entry whose other columns come from one of those rows. There is no ORDER BY, so
	 * order follows SQLite's output.
	 */
	public List<LocalBrandInfo> findAllBrand() {
		List<LocalBrandInfo> list = new ArrayList<LocalBrandInfo>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		String sql = "select * from "+TABLE_NAME_BRANDS+"  group by lower(name)";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			LocalBrandInfo info = new LocalBrandInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setChineseName(cursor.getString(cursor.getColumnIndex("chinese_name")));
			info.setSmallIcon(cursor.getString(cursor.getColumnIndex("small_icon")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			info.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	/**
	 * Same case-insensitive collapsing as findAllBrand. findLogisticsListInfo returns the same
	 * table without grouping.
	 */
	public List<LogisticsListInfo> findAllLogistics() {
		List<LogisticsListInfo> list = new ArrayList<LogisticsListInfo>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		String sql = "select * from "+TABLE_NAME_LOGISTICS+"  group by lower(name)";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			LogisticsListInfo info = new LogisticsListInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setImage(cursor.getString(cursor.getColumnIndex("image")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	// 根据名称模糊查询Brand
	public List<LocalBrandInfo> findBrandByName(String key) {
		// key is wrapped as %key% and tested against both name and chinese_name, so 'ik' matches
		// 'Nike'. SQLite's LIKE ignores case for ASCII letters, and % or _ inside key act as
		// wildcards. A null key becomes the text 'null' through concatenation.
		List<LocalBrandInfo> list = new ArrayList<LocalBrandInfo>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		
		String sql = "select * from "+TABLE_NAME_BRANDS+" where name like ? or chinese_name like ? group by lower(name)";
		String selectionArgs[] = new String[]{"%"+key+"%","%"+key+"%"};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			LocalBrandInfo info = new LocalBrandInfo();
			
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setChineseName(cursor.getString(cursor.getColumnIndex("chinese_name")));
			info.setSmallIcon(cursor.getString(cursor.getColumnIndex("small_icon")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			info.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	// 根据名称模糊查询Brand,最多两条
	public List<LocalBrandInfo> findBrandByNameOnlyTwo(String key) {
		// Same matching as findBrandByName, but with no case grouping and capped at two rows, so
		// 'Nike' and 'NIKE' can both appear.
		List<LocalBrandInfo> list = new ArrayList<LocalBrandInfo>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		
		String sql = "select * from "+TABLE_NAME_BRANDS+" where name like ? or chinese_name like ? limit 2";
		String selectionArgs[] = new String[]{"%"+key+"%","%"+key+"%"};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			LocalBrandInfo info = new LocalBrandInfo();
			
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setChineseName(cursor.getString(cursor.getColumnIndex("chinese_name")));
			info.setSmallIcon(cursor.getString(cursor.getColumnIndex("small_icon")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			info.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	// 根据ID查询品牌
	public LocalBrandInfo findBrandById(String id) {
		// Unlike the list readers, this returns one LocalBrandInfo even when the id matches
		// nothing. Its fields then keep their constructor values.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		LocalBrandInfo info = new LocalBrandInfo();
		Cursor cursor = db.query(TABLE_NAME_BRANDS, null,
				" id =?", new String[] {id}, null, null, null);
		while (cursor.moveToNext()) {

			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setChineseName(cursor.getString(cursor.getColumnIndex("chinese_name")));
			info.setSmallIcon(cursor.getString(cursor.getColumnIndex("small_icon")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			info.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
			
		}
		cursor.close();
		db.close();
		return info;
	}
	
	// group为逗号分隔的品牌id列表
	public List<LocalBrandInfo> findBrandByGroup(String group) {
		// group holds comma-separated ids. For example, '3, 7,12' becomes three trimmed ids bound
		// to 'id in(?,?,?)', so the values are passed as parameters, not pasted into the SQL. A
		// null group throws NullPointerException at split.
		List<LocalBrandInfo> list = new ArrayList<LocalBrandInfo>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		
		// String.split drops trailing empty strings, so '3,7,' yields two ids, while a leading
		// comma yields an empty first id.
		String[] ids = group.split(",");
		StringBuilder placeholders = new StringBuilder();
		// Builds exactly one '?' per id, because rawQuery needs as many bind arguments as
		// placeholders. Two ids give '?,?'.
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ids[i].trim();
			if (i > 0) {
				placeholders.append(",");
			}
			placeholders.append("?");
		}
		// Rows come back grouped by lower(name), not in the order the ids were listed. Two ids
		// whose brands differ only in name case produce one entry.
		String sql = "select * from "+TABLE_NAME_BRANDS+" where id in("+placeholders+") group by lower(name)";
		
		Cursor cursor = db.rawQuery(sql, ids);
		while (cursor.moveToNext()) {
			LocalBrandInfo info = new LocalBrandInfo();
			
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setChineseName(cursor.getString(cursor.getColumnIndex("chinese_name")));
			info.setSmallIcon(cursor.getString(cursor.getColumnIndex("small_icon")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setDescription(cursor.getString(cursor.getColumnIndex("description")));
			info.setCreatedAt(cursor.getString(cursor.getColumnIndex("created_at")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	// 查询所有物流
	public List<LogisticsListInfo> findLogisticsListInfo() {
		// Every logistics row, duplicates included, in SQLite's return order.
		List<LogisticsListInfo> list = new ArrayList<LogisticsListInfo>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		String sql = "select * from "+TABLE_NAME_LOGISTICS;
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			LogisticsListInfo info = new LogisticsListInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setImage(cursor.getString(cursor.getColumnIndex("image")));
			list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	// 查询全国及指定城市的广告
	public List<AdvertiseInfo> findAdsByCity(String city) {
		// Returns nationwide ads, where city is '全国', together with ads for the given city.
		// String.valueOf turns a null city into the text 'null', so only nationwide rows and any
		// row stored with that literal match.
		List<AdvertiseInfo> list = new ArrayList<AdvertiseInfo>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,	null);
		
		String sql = "select * from "+TABLE_NAME_ADS+" where city='全国' or city=?";
		// Prints the SQL text with its ? placeholder, not the bound city value.
		System.out.println(sql);
		Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(city)});
		while (cursor.moveToNext()) {
			AdvertiseInfo info = new AdvertiseInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setType(cursor.getString(cursor.getColumnIndex("type")));
			info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			info.setImage(cursor.getString(cursor.getColumnIndex("image")));
			info.setLink(cursor.getString(cursor.getColumnIndex("link")));
			info.setCity(cursor.getString(cursor.getColumnIndex("city")));
			info.setStockId(cursor.getString(cursor.getColumnIndex("stock_id")));
			info.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
			info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
			// contains compares with AdvertiseInfo.equals. Only if that class defines equality on
			// its fields does this drop repeated ads; otherwise every new object counts as
			// distinct.
			if(!list.contains(info))
				list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	// 查询所有广告
	public List<AdvertiseInfo> getAdsAll() {
		// Every ad regardless of city or start and end times, filtered through list.contains as in
		// findAdsByCity.
		List<AdvertiseInfo> list = new ArrayList<AdvertiseInfo>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,null);
		
		String sql = "select * from "+TABLE_NAME_ADS;
		
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			AdvertiseInfo info = new AdvertiseInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setType(cursor.getString(cursor.getColumnIndex("type")));
			info.setTitle(cursor.getString(cursor.getColumnIndex("title")));
			info.setImage(cursor.getString(cursor.getColumnIndex("image")));
			info.setLink(cursor.getString(cursor.getColumnIndex("link")));
			info.setCity(cursor.getString(cursor.getColumnIndex("city")));
			info.setStockId(cursor.getString(cursor.getColumnIndex("stock_id")));
			info.setStartTime(cursor.getString(cursor.getColumnIndex("startTime")));
			info.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
			if(!list.contains(info))
				list.add(info);
		}
		cursor.close();
		db.close();
		
		return list;
	}
	
	/**
	 * Compares the level column with = ? to the given value. Passing a returned category's id to
	 * showCategoryByPid lists its children.
	 */
	public List<GoodsCategoryInfo> showCategoryByLevel(String level) {
		List<GoodsCategoryInfo> list = new ArrayList<GoodsCategoryInfo>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		// Uses openDatabase, so this throws if the database file has not been created yet.
		Cursor cursor = db.query(TABLE_NAME, null, " level =?",
				new String[] { level }, null, null, null);
		while (cursor.moveToNext()) {
			GoodsCategoryInfo info = new GoodsCategoryInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setLevel(cursor.getString(cursor.getColumnIndex("level")));
			info.setPid(cursor.getString(cursor.getColumnIndex("pid")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setSelectedIcon(cursor.getString(cursor.getColumnIndex("selected_icon")));
			info.setSizeImage(cursor.getString(cursor.getColumnIndex("sizeImage")));
			info.setTag(cursor.getString(cursor.getColumnIndex("tag")));
			info.setEnglishTag(cursor.getString(cursor.getColumnIndex("english_tag")));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	// 根据国家名称查询国家
	public CountryInfo findCountryByName( String name) {
		// Returns a fresh CountryInfo even with no match. The imagesquare column maps to
		// setImagesQuare, and among repeated names the last row wins.
		CountryInfo info = new CountryInfo();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_COUNTRY, null,
				" name =?", new String[] {name}, null, null, null);
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setAbbr(cursor.getString(cursor.getColumnIndex("abbr")));
			info.setImage(cursor.getString(cursor.getColumnIndex("image")));
			info.setImagesQuare(cursor.getString(cursor.getColumnIndex("imagesquare")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	// 根据国家Id查询国家
	public CountryInfo findCountryById( String id) {
		// Same as findCountryByName but keyed on id, so the two methods agree whenever id and name
		// belong to the same row.
		CountryInfo info = new CountryInfo();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(outFileName,
				null, SQLiteDatabase.OPEN_READWRITE);
		Cursor cursor = db.query(TABLE_NAME_COUNTRY, null,
				" id =?", new String[] {id}, null, null, null);
		while (cursor.moveToNext()) {
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setAbbr(cursor.getString(cursor.getColumnIndex("abbr")));
			info.setImage(cursor.getString(cursor.getColumnIndex("image")));
			info.setImagesQuare(cursor.getString(cursor.getColumnIndex("imagesquare")));
		}
		cursor.close();
		db.close();
		return info;
	}
	
	//添加国家数据
	public long insertCountry(String id, String name, String abbr, String image,String imagesquare) {
		// Feeds findCountryByName and findCountryById. Returns the new rowid, or -1 if the insert
		// is rejected.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		values.put("abbr", abbr);
		values.put("image", image);
		values.put("imagesquare", imagesquare);
		
		long b = db.insert(TABLE_NAME_COUNTRY, null, values);
		db.close();
		return b;
	}
	
	// 根据父分类Id查询子分类
		public List<GoodsCategoryInfo> showCategoryByPid(String pid) {
			// pid is the parent category's id as stored by insertCategory. Children come back in
			// SQLite's return order, since no ORDER BY is given.
			List<GoodsCategoryInfo> list = new ArrayList<GoodsCategoryInfo>();
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
					null);
			Cursor cursor = db.query(TABLE_NAME, null, " pid =?",
					new String[] { pid }, null, null, null);
			
			while (cursor.moveToNext()) {
				GoodsCategoryInfo info = new GoodsCategoryInfo();
				info.setId(cursor.getString(cursor.getColumnIndex("id")));
				info.setName(cursor.getString(cursor.getColumnIndex("name")));
				info.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				info.setPid(cursor.getString(cursor.getColumnIndex("pid")));
				info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				info.setSelectedIcon(cursor.getString(cursor
						.getColumnIndex("selected_icon")));
				info.setSizeImage(cursor.getString(cursor.getColumnIndex("sizeImage")));
				info.setTag(cursor.getString(cursor.getColumnIndex("tag")));
				info.setEnglishTag(cursor.getString(cursor.getColumnIndex("english_tag")));
				list.add(info);
			}
			cursor.close();
			db.close();
			return list;
		}
		
	// 根据分类名称查询分类
		public List<GoodsCategoryInfo> showCategoryByName( String name) {
			// An exact name match that returns every matching row as a list, where the single-row
			// lookups keep only the last one.
			List<GoodsCategoryInfo> list = new ArrayList<GoodsCategoryInfo>();
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
					null);
			Cursor cursor = db.query(TABLE_NAME, null, " name =?",
					new String[] { name }, null, null, null);
			while (cursor.moveToNext()) {
				GoodsCategoryInfo info = new GoodsCategoryInfo();
				info.setId(cursor.getString(cursor.getColumnIndex("id")));
				info.setName(cursor.getString(cursor.getColumnIndex("name")));
				info.setLevel(cursor.getString(cursor.getColumnIndex("level")));
				info.setPid(cursor.getString(cursor.getColumnIndex("pid")));
				info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
				info.setSelectedIcon(cursor.getString(cursor
						.getColumnIndex("selected_icon")));
				info.setSizeImage(cursor.getString(cursor.getColumnIndex("sizeImage")));
				info.setTag(cursor.getString(cursor.getColumnIndex("tag")));
				info.setEnglishTag(cursor.getString(cursor.getColumnIndex("english_tag")));
				list.add(info);
			}
			cursor.close();
			db.close();
			return list;
		}
		
	/**
	 *  根据分类名称模糊查询分类,最多两条
	 */
	public List<GoodsCategoryInfo> showCategoryLikeName(String key) {

		// A substring match with the same LIKE rules as findBrandByName, grouped by lower(name)
		// before LIMIT 2. For key 'shoe' against 'Shoes', 'SHOES' and 'Shoe rack', the result
		// holds at most two entries with different names ignoring case.
		List<GoodsCategoryInfo> list = new ArrayList<GoodsCategoryInfo>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		String sql = "select * from "+TABLE_NAME+" where name like ? group by lower(name) limit 2";
		String selectionArgs[] = new String[]{"%"+key+"%"};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			GoodsCategoryInfo info = new GoodsCategoryInfo();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setLevel(cursor.getString(cursor.getColumnIndex("level")));
			info.setPid(cursor.getString(cursor.getColumnIndex("pid")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setSelectedIcon(cursor.getString(cursor
					.getColumnIndex("selected_icon")));
			info.setSizeImage(cursor.getString(cursor.getColumnIndex("sizeImage")));
			info.setTag(cursor.getString(cursor.getColumnIndex("tag")));
			info.setEnglishTag(cursor.getString(cursor.getColumnIndex("english_tag")));
			list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}
	
	// 根据分类Id查询分类
	public GoodsCategoryInfo showCategoryById(String id) {

		// Returns one GoodsCategoryInfo even when the id matches nothing. If rows repeat an id,
		// the last one read fills every field.
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);
		Cursor cursor = db.query(TABLE_NAME, null, " id =?",
				new String[] { id }, null, null, null);
		GoodsCategoryInfo info = new GoodsCategoryInfo();
		while (cursor.moveToNext()) {

			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setName(cursor.getString(cursor.getColumnIndex("name")));
			info.setLevel(cursor.getString(cursor.getColumnIndex("level")));
			info.setPid(cursor.getString(cursor.getColumnIndex("pid")));
			info.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
			info.setSelectedIcon(cursor.getString(cursor
					.getColumnIndex("selected_icon")));
			info.setSizeImage(cursor.getString(cursor.getColumnIndex("sizeImage")));
			info.setTag(cursor.getString(cursor.getColumnIndex("tag")));
			info.setEnglishTag(cursor.getString(cursor.getColumnIndex("english_tag")));
			
		}
		cursor.close();
		db.close();
		return info;
	}

	// 按中文或英文模糊查询关键字
	public List<SearchKeyword> selectLocalKeyword(String key) {
		// Matches key as a substring of either the Chinese (ch) or English (en) column. A row
		// matching both is still one SQL row, because OR applies per row.
		List<SearchKeyword> list = new ArrayList<SearchKeyword>();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(outFileName,
				null);

		String sql = "select * from "+TABLE_NAME_KEY_word+" where ch like ? or en like ?";
		String selectionArgs[] = new String[]{"%"+key+"%","%"+key+"%"};
		Cursor cursor = db.rawQuery(sql, selectionArgs);
		while (cursor.moveToNext()) {
			SearchKeyword info = new SearchKeyword();
			info.setId(cursor.getString(cursor.getColumnIndex("id")));
			info.setCh(cursor.getString(cursor.getColumnIndex("ch")));
			info.setEn(cursor.getString(cursor.getColumnIndex("en")));
			// Further filtering relies on SearchKeyword.equals. Without a field-based equals,
			// every row read is kept.
			if (!list.contains(info))
				list.add(info);
		}
		cursor.close();
		db.close();
		return list;
	}


}
