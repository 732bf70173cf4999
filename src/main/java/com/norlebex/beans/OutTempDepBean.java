/*
 * Holds a location (address, city, country and postcode) and a sources number, with an optional
 * nested Address of web-supplied values. Each location getter returns its own field when it is
 * non-empty. Otherwise it returns the matching web value when the nested object exists and that
 * value is non-empty, and otherwise an empty string, so none of these getters returns null.
 */
package com.norlebex.beans;

import android.text.TextUtils;

public class OutTempDepBean {
	private String address;
	private String city;
	private String country;
	private String postcode;
	private int sources;
	private Address web_parameters;
	
	public Address getWeb_parameters() {
		return web_parameters;
	}
	public void setWeb_parameters(Address web_parameters) {
		this.web_parameters = web_parameters;
	}
	public int getSources() {
		return sources;
	}
	public void setSources(int sources) {
		this.sources = sources;
	}
	public String getAddress() {
		String str;
		// The address has no web counterpart, so it falls back to the web city: with the address
		// empty and the web city "Oslo", this returns "Oslo".
		if (TextUtils.isEmpty(address)) {
			if (web_parameters != null && !TextUtils.isEmpty(web_parameters.getCity())) {
				str = web_parameters.getCity();
			} else {
				str = "";
			}
		} else {
			str = address;
		}
		return str;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getCity() {
		String str;
		if (TextUtils.isEmpty(city)) {
			if (web_parameters != null && !TextUtils.isEmpty(web_parameters.getCity())) {
				str = web_parameters.getCity();
			} else {
				str = "";
			}
		} else {
			str = city;
		}
		return str;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public String getCountry() {
		String str;
		if (TextUtils.isEmpty(country)) {
			if (web_parameters != null && !TextUtils.isEmpty(web_parameters.getCountry())) {
				str = web_parameters.getCountry();
			} else {
				str = "";
			}
		} else {
			str = country;
		}
		return str;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getPostcode() {
		String str;
		if (TextUtils.isEmpty(postcode)) {
			if (web_parameters != null && !TextUtils.isEmpty(web_parameters.getPostcode())) {
				str = web_parameters.getPostcode();
			} else {
				str = "";
			}
		} else {
			str = postcode;
		}
		return str;
	}
	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
	
	
	/**
	 * Holds the web-supplied postcode, city and country that the outer getters read as fallbacks.
	 */
	static class Address {
		private String postcode;
		private String city;
		private String country;
		public String getPostcode() {
			return postcode;
		}
		public void setPostcode(String postcode) {
			this.postcode = postcode;
		}
		public String getCity() {
			return city;
		}
		public void setCity(String city) {
			this.city = city;
		}
		public String getCountry() {
			return country;
		}
		public void setCountry(String country) {
			this.country = country;
		}
	}
}
