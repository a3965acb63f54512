/*
 * Describes one timed entry by id and title, three time strings (presentTime, startTime and
 * endTime), and a single nested SeckillGoods. The times are kept as raw strings, so any ordering
 * check or countdown must parse them outside this class.
 */
package com.hq.keatao.lib.model.choiceness.seckill;

public class Seckill {

	private String id;
	private String title;
	private String presentTime;
	private String startTime;
	private String endTime;
	/**
	 * Holds one SeckillGoods by reference, not a list, and stays null until setKillGoods runs.
	 */
	private SeckillGoods killGoods;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPresentTime() {
		return presentTime;
	}

	public void setPresentTime(String presentTime) {
		this.presentTime = presentTime;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public SeckillGoods getKillGoods() {
		return killGoods;
	}

	public void setKillGoods(SeckillGoods killGoods) {
		this.killGoods = killGoods;
	}

}
