/*
 * Holds one country entry: an id, a name, abbr and two image strings. Each value is set and read
 * independently, with no validation.
 */
package com.hq.keatao.lib.model.choiceness;

public class CountryInfo {

	private String id;
	private String name;
	private String abbr;
	private String image;
	/**
	 * imagesQuare is a second image reference kept alongside image. The two are set separately,
	 * and neither falls back to the other when null.
	 */
	private String imagesQuare;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAbbr() {
		return abbr;
	}

	public void setAbbr(String abbr) {
		this.abbr = abbr;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getImagesQuare() {
		return imagesQuare;
	}

	public void setImagesQuare(String imagesQuare) {
		this.imagesQuare = imagesQuare;
	}

}
