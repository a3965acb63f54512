-- The SQLite database the app ships as res/raw/keatao (read by dao/DataBaseUtil and
-- dao/SearchCategoryDao). The build turns this script into that file with python3:
--     sqlite3.connect(out).executescript(open('keatao.sql').read())
--
-- Every column is TEXT (the DAO reads each one with Cursor.getString and inserts Strings),
-- except serch_local._id, which must exist for "order by _id desc", and brands.id, which is
-- INTEGER so that "select max(id)" is numeric.
--
-- Rows are shipped only for tables that nothing in the app fills: the regions (province, city,
-- district: CityPicker), the countries (looked up by the name or id that goods carry) and a
-- few search keywords. The config tables (category, source, currency, logistics, brands, ads)
-- are filled from the backend by the config services; serch_local and seckill_goods by the
-- user. country.image is a drawable name; it is left empty, so no flag is drawn.

BEGIN TRANSACTION;

CREATE TABLE category (
	id TEXT,
	name TEXT,
	pid TEXT,
	level TEXT,
	icon TEXT,
	selected_icon TEXT,
	sizeImage TEXT,
	tag TEXT,
	english_tag TEXT
);

CREATE TABLE keyword (
	id TEXT,
	ch TEXT,
	en TEXT
);

CREATE TABLE source (
	id TEXT,
	name TEXT,
	icon TEXT
);

CREATE TABLE currency (
	code TEXT,
	name TEXT,
	symbol TEXT
);

CREATE TABLE serch_local (
	_id INTEGER PRIMARY KEY AUTOINCREMENT,
	id TEXT,
	name TEXT,
	type TEXT
);

CREATE TABLE logistics (
	id TEXT,
	name TEXT,
	image TEXT
);

CREATE TABLE brands (
	id INTEGER,
	name TEXT,
	chinese_name TEXT,
	small_icon TEXT,
	icon TEXT,
	description TEXT,
	created_at TEXT
);

CREATE TABLE seckill_goods (
	id TEXT,
	name TEXT
);

CREATE TABLE country (
	id TEXT,
	name TEXT,
	abbr TEXT,
	image TEXT,
	imagesquare TEXT
);

CREATE TABLE province (
	id TEXT,
	name TEXT
);

CREATE TABLE city (
	id TEXT,
	name TEXT,
	provinceId TEXT
);

CREATE TABLE district (
	id TEXT,
	cityId TEXT,
	name TEXT,
	post_code TEXT
);

CREATE TABLE ads (
	id TEXT,
	type TEXT,
	title TEXT,
	image TEXT,
	link TEXT,
	city TEXT,
	stock_id TEXT,
	startTime TEXT,
	endTime TEXT
);

CREATE TABLE T_City (
	CityName TEXT,
	NameSort TEXT
);

-- Countries: the same ids and names as "countries" in the backend's seed (stubs/backend/seed.json).
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('1', '中国', 'CN', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('2', '日本', 'JP', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('3', '韩国', 'KR', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('4', '美国', 'US', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('5', '澳大利亚', 'AU', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('6', '新西兰', 'NZ', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('7', '德国', 'DE', '', '');
INSERT INTO country (id, name, abbr, image, imagesquare) VALUES ('8', '法国', 'FR', '', '');

-- Regions for the address picker. Ids are administrative division codes; a city's provinceId
-- and a district's cityId name their parent. Names are unique, since the picker looks them up
-- by name. The picker starts on the second province.
INSERT INTO province (id, name) VALUES ('440000', '广东省');
INSERT INTO province (id, name) VALUES ('330000', '浙江省');
INSERT INTO province (id, name) VALUES ('320000', '江苏省');
INSERT INTO province (id, name) VALUES ('510000', '四川省');

INSERT INTO city (id, name, provinceId) VALUES ('440100', '广州市', '440000');
INSERT INTO city (id, name, provinceId) VALUES ('440300', '深圳市', '440000');
INSERT INTO city (id, name, provinceId) VALUES ('440400', '珠海市', '440000');
INSERT INTO city (id, name, provinceId) VALUES ('330100', '杭州市', '330000');
INSERT INTO city (id, name, provinceId) VALUES ('330200', '宁波市', '330000');
INSERT INTO city (id, name, provinceId) VALUES ('320100', '南京市', '320000');
INSERT INTO city (id, name, provinceId) VALUES ('320500', '苏州市', '320000');
INSERT INTO city (id, name, provinceId) VALUES ('510100', '成都市', '510000');
INSERT INTO city (id, name, provinceId) VALUES ('510700', '绵阳市', '510000');

INSERT INTO district (id, cityId, name, post_code) VALUES ('440104', '440100', '越秀区', '510030');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440105', '440100', '海珠区', '510220');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440106', '440100', '天河区', '510630');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440303', '440300', '罗湖区', '518001');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440304', '440300', '福田区', '518033');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440305', '440300', '南山区', '518052');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440402', '440400', '香洲区', '519000');
INSERT INTO district (id, cityId, name, post_code) VALUES ('440404', '440400', '金湾区', '519090');
INSERT INTO district (id, cityId, name, post_code) VALUES ('330102', '330100', '上城区', '310002');
INSERT INTO district (id, cityId, name, post_code) VALUES ('330105', '330100', '拱墅区', '310011');
INSERT INTO district (id, cityId, name, post_code) VALUES ('330106', '330100', '西湖区', '310013');
INSERT INTO district (id, cityId, name, post_code) VALUES ('330203', '330200', '海曙区', '315000');
INSERT INTO district (id, cityId, name, post_code) VALUES ('330212', '330200', '鄞州区', '315100');
INSERT INTO district (id, cityId, name, post_code) VALUES ('320102', '320100', '玄武区', '210018');
INSERT INTO district (id, cityId, name, post_code) VALUES ('320104', '320100', '秦淮区', '210001');
INSERT INTO district (id, cityId, name, post_code) VALUES ('320105', '320100', '建邺区', '210019');
INSERT INTO district (id, cityId, name, post_code) VALUES ('320505', '320500', '虎丘区', '215011');
INSERT INTO district (id, cityId, name, post_code) VALUES ('320506', '320500', '吴中区', '215128');
INSERT INTO district (id, cityId, name, post_code) VALUES ('320508', '320500', '姑苏区', '215008');
INSERT INTO district (id, cityId, name, post_code) VALUES ('510104', '510100', '锦江区', '610021');
INSERT INTO district (id, cityId, name, post_code) VALUES ('510105', '510100', '青羊区', '610031');
INSERT INTO district (id, cityId, name, post_code) VALUES ('510107', '510100', '武侯区', '610041');
INSERT INTO district (id, cityId, name, post_code) VALUES ('510703', '510700', '涪城区', '621000');
INSERT INTO district (id, cityId, name, post_code) VALUES ('510704', '510700', '游仙区', '621022');

-- Search keywords, Chinese with their English form.
INSERT INTO keyword (id, ch, en) VALUES ('1', '奶粉', 'milk powder');
INSERT INTO keyword (id, ch, en) VALUES ('2', '纸尿裤', 'diapers');
INSERT INTO keyword (id, ch, en) VALUES ('3', '面膜', 'facial mask');
INSERT INTO keyword (id, ch, en) VALUES ('4', '口红', 'lipstick');
INSERT INTO keyword (id, ch, en) VALUES ('5', '维生素', 'vitamin');
INSERT INTO keyword (id, ch, en) VALUES ('6', '鱼油', 'fish oil');
INSERT INTO keyword (id, ch, en) VALUES ('7', '咖啡', 'coffee');
INSERT INTO keyword (id, ch, en) VALUES ('8', '炒锅', 'wok');

COMMIT;
