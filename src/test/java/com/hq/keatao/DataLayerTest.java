/*
 * Checks the data layer without screens, against a backend started for each test. The goods
 * parser's config time and currency list come back as model objects, and a failed GET returns null
 * and toasts the server's message. The bundled database answers province, city and district
 * queries.
 */
package com.hq.keatao;

import static com.hq.keatao.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;

import com.hq.keatao.common.Config;
import com.hq.keatao.lib.model.ConfigTime;
import com.hq.keatao.lib.model.CurrencyIfno;
import com.hq.keatao.lib.model.city.Address;
import com.hq.keatao.lib.parser.mine.GoodsParser;
import com.hq.keatao.manager.RemoteManager;

import replacement.Backend;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
	private Backend backend;
	private Context context;

	@Before
	public void setUp() {
		backend = TestBackend.start();
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void configTimeAndListsComeBackAsParserObjects() {
		GoodsParser parser = new GoodsParser(context);
		ConfigTime time = parser.getConfigTime();
		// The currency stamp must parse as a positive long, so a missing or non-numeric value
		// fails here.
		assertTrue(Long.parseLong(time.getCurrency()) > 0);
		List<CurrencyIfno> currencies = parser.getCurrency();
		assertTrue(currencies.size() > 1);
		assertEquals("CNY", currencies.get(0).getCode());
	}

	@Test
	public void aFailedReplyGivesNullAndToastsTheServersMessage() {
		String result = new RemoteManager(context).getResponseForGet("http://api.mall-service.example/keatao/app/?type=nothing");
		// idle runs work posted to the main looper, so the toast is shown before it is read.
		idle();
		assertNull(result);
		assertEquals("未知的配置类型：nothing", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theShippedDatabaseAnswersTheDaoQueries() {
		List<Address> provinces = Config.categoryDao.findAllProvince();
		assertTrue(provinces.size() >= 2);
		// Index 1 is used here, which is why at least two provinces are required.
		List<Address> cities = Config.categoryDao.findCityByProvince(provinces.get(1).getId());
		assertTrue(cities.size() > 0);
		assertTrue(Config.categoryDao.findDistrictByCity(cities.get(0).getId()).size() > 0);
	}
}
