/*
 * Carries one flat record of String fields in five prefixed groups, mil_, mb_, mi_, mdi_ and
 * driver_, each reachable only through its own getter and setter. No method reads or writes any
 * field but its own, so related values such as mil_mi_id and mi_id, or mi_driver_mb_id and
 * mdi_mb_id, are never kept in step. A new instance has every field null until a setter runs.
 * There is no validation, parsing or formatting, so turning ids, times, flags, counts and
 * coordinates into other types is left to calling code. Unlike MyInvite, MyPageMenu, NewInfo and
 * OilInfo, it does not implement Serializable.
 */
package com.ixnedor.bean;

/**
 * Only the implicit no-argument constructor exists, so instances are built empty and filled one
 * setter at a time. The object is mutable and has no locking, so a reader on another thread sees a
 * setter's value only through synchronization the caller arranges.
 */
public class MessageInfo
{
	/**
	 * Every field is a String, ids included, so two values are compared with equals and not with
	 * ==. The == operator compares references, so two separately built strings with the same
	 * digits can compare unequal under it.
	 */
	private String mil_id;
	private String mil_mb_id;
	private String mil_to_mb_id;
	/**
	 * Held apart from mi_id below; setMil_mi_id leaves mi_id untouched, so code that expects the
	 * two to be equal must set both.
	 */
	private String mil_mi_id;
	private String mil_state;
	/**
	 * Timestamps are kept as the exact text given to the setter, with no format check, so a caller
	 * that parses them into a date must handle any parse failure itself.
	 */
	private String mil_addtime;
	private String mil_isread;
	private String mil_note;
	private String mil_title;
	private String mil_type;

	/**
	 * The mb_ pair has no link to mil_mb_id or mi_mb_id; filling the nickname or avatar sets no
	 * id, and setting an id fills neither of these.
	 */
	private String mb_nick;
	private String mb_avatar;
	/**
	 * This run of mi_ fields is declared apart from the main mi_ run below, and its accessors are
	 * interleaved with the main run's accessors. Finding a field's getter by its position in the
	 * file therefore does not work.
	 */
	private String mi_person;
	private String mi_car;
	private String mi_startdate;
	private String mi_starttime;
	private String mi_destination_name;
	/**
	 * Coordinate text is stored unparsed. Double.parseDouble on it throws NumberFormatException
	 * for an empty or non-numeric value, and NullPointerException for the null that a fresh
	 * instance returns.
	 */
	private String mi_destination_lng;
	private String mi_destination_lat;
	private String mi_destination_remark;
	/**
	 * mi_departure_name, mi_departure and mi_departure_addr are three separate fields with
	 * separate setters, so filling one leaves the other two as they were, possibly null.
	 */
	private String mi_departure_name;
	private String mi_departure_lng;
	private String mi_departure_lat;
	private String mi_departure_remark;

	private String mi_id;
	private String mi_mc_id;
	private String mi_mb_id;
	private String mi_type;
	private String mi_name;
	private String mi_sex;
	private String mi_mobile;
	private String mi_departure;
	private String mi_departure_addr;
	private String mi_destination;
	private String mi_destination_addr;
	private String mi_remark;
	private String mi_state;
	/**
	 * mi_addtime and mi_updatime are independent; neither setter touches the other, so the update
	 * time is not refreshed when other fields change.
	 */
	private String mi_addtime;
	/**
	 * JavaBeans introspection derives the property mi_updatime from the accessor names, while
	 * field-based tools use the field name. A rename must therefore change the field and both
	 * accessors together.
	 */
	private String mi_updatime;
	/**
	 * Counts are text, so raising one takes a parse, an add and a format: for "41",
	 * Integer.parseInt gives 41, adding 1 gives 42, and String.valueOf produces "42" to pass back
	 * through the setter.
	 */
	private String mi_views;
	private String mi_calls;
	private String mi_wayaddrs;
	private String mi_returntime;
	private String mi_taskway;
	private String mi_isover;
	private String mi_cur_province;
	private String mi_cur_city;
	private String mi_cur_district;
	private String mi_takegoods;
	/**
	 * The price is returned exactly as it was set, with no numeric rounding, because nothing
	 * converts it; any arithmetic on it starts with a parse in the caller.
	 */
	private String mi_acceptprice;
	private String mi_departure_province;
	private String mi_departure_city;
	private String mi_departure_area;
	private String mi_destination_province;
	private String mi_destination_city;
	private String mi_destination_area;
	private String mi_return_type;
	private String mi_return_date;
	private String mi_finish_time;
	private String mi_from;
	/**
	 * Separate from mdi_mb_id and mil_to_mb_id; nothing here checks that the values stored in them
	 * match.
	 */
	private String mi_driver_mb_id;
	private String mi_driver_updatetime;
	/**
	 * getMi_class does not clash with Object.getClass, because its bean property name is mi_class
	 * and not class.
	 */
	private String mi_class;
	private String mi_showtime;


	//代驾驾驶证信息bean
	private String mdi_id;
	/**
	 * mdi_mb_id and mdi_mc_id follow the same naming as mi_mb_id and mi_mc_id but are stored
	 * separately, and no code copies values between them.
	 */
	private String mdi_mb_id;
	private String mdi_mc_id;
	/**
	 * Those codes are held as text, so a check for the expired case is
	 * "-2".equals(getMdi_status()). Putting the literal first means a null status on a fresh
	 * instance does not throw, and any other text simply matches none of the codes.
	 */
	private String mdi_status; //状态:1验证通过 0默认 -1验证未通过 -2验证失效
	private String mdi_realname; //真实姓名
	/**
	 * Kept as plain text with no masking; getMdi_idcard returns the same String object that the
	 * setter received.
	 */
	private String mdi_idcard; //身份证号
	/**
	 * The image fields hold only the string passed in, not image bytes; nothing here loads, checks
	 * or frees any image.
	 */
	private String mdi_idcard_img; //身份证正面
	private String mdi_idcard_img2; //身份证反面
	private String mdi_car_number; //汽车号码
	private String mdi_car_models; //汽车型号
	private String mdi_car_holder;   //车主
	private String mdi_car_regdate; //初次登记日期
	private String mdi_firstdriverlicensedate; //初领驾照日期
	private String mdi_driverlicense_img; //行驶证正面
	private String mdi_driverlicense_img2; //行驶证反面
	private String mdi_addtime; //注册时间
	private String mdi_updatime; //修改时间
	private String mdi_verifytime; //验证时间
	private String mdi_mobile; //代驾手机号
	/**
	 * mdi_isdel is a String flag like the others, so it is tested by comparing strings. A null
	 * value on a fresh instance matches no literal.
	 */
	private String mdi_isdel;
	private String mdi_reason;
	private String mdi_car_color;

	//司机详情
	private String driver_logo;	//	是	string	司机头像
	private String driver_mobile;	//	驾驶手机号
	private String driver_sex;


	public String getDriver_sex() {
		return driver_sex;
	}

	public void setDriver_sex(String driver_sex) {
		this.driver_sex = driver_sex;
	}

	public String getMil_id() {
		return mil_id;
	}

	/**
	 * Each setter stores its argument as given, so passing null or "" overwrites an earlier value
	 * without error, and a later getter returns exactly that value.
	 */
	public void setMil_id(String mil_id) {
		this.mil_id = mil_id;
	}

	public String getMil_mb_id() {
		return mil_mb_id;
	}

	public void setMil_mb_id(String mil_mb_id) {
		this.mil_mb_id = mil_mb_id;
	}

	public String getMil_to_mb_id() {
		return mil_to_mb_id;
	}

	public void setMil_to_mb_id(String mil_to_mb_id) {
		this.mil_to_mb_id = mil_to_mb_id;
	}

	public String getMil_mi_id() {
		return mil_mi_id;
	}

	public void setMil_mi_id(String mil_mi_id) {
		this.mil_mi_id = mil_mi_id;
	}

	public String getMil_state() {
		return mil_state;
	}

	public void setMil_state(String mil_state) {
		this.mil_state = mil_state;
	}

	public String getMil_addtime() {
		return mil_addtime;
	}

	public void setMil_addtime(String mil_addtime) {
		this.mil_addtime = mil_addtime;
	}

	public String getMil_isread() {
		return mil_isread;
	}

	public void setMil_isread(String mil_isread) {
		this.mil_isread = mil_isread;
	}

	public String getMil_note() {
		return mil_note;
	}

	public void setMil_note(String mil_note) {
		this.mil_note = mil_note;
	}

	public String getMil_title() {
		return mil_title;
	}

	public void setMil_title(String mil_title) {
		this.mil_title = mil_title;
	}

	public String getMil_type() {
		return mil_type;
	}

	public void setMil_type(String mil_type) {
		this.mil_type = mil_type;
	}

	public String getMb_nick() {
		return mb_nick;
	}

	public void setMb_nick(String mb_nick) {
		this.mb_nick = mb_nick;
	}

	public String getMb_avatar() {
		return mb_avatar;
	}

	public void setMb_avatar(String mb_avatar) {
		this.mb_avatar = mb_avatar;
	}

	public String getMi_id() {
		return mi_id;
	}

	public void setMi_id(String mi_id) {
		this.mi_id = mi_id;
	}

	public String getMi_mc_id() {
		return mi_mc_id;
	}

	public void setMi_mc_id(String mi_mc_id) {
		this.mi_mc_id = mi_mc_id;
	}

	public String getMi_mb_id() {
		return mi_mb_id;
	}

	public void setMi_mb_id(String mi_mb_id) {
		this.mi_mb_id = mi_mb_id;
	}

	public String getMi_type() {
		return mi_type;
	}

	public void setMi_type(String mi_type) {
		this.mi_type = mi_type;
	}

	public String getMi_name() {
		return mi_name;
	}

	public void setMi_name(String mi_name) {
		this.mi_name = mi_name;
	}

	public String getMi_sex() {
		return mi_sex;
	}

	public void setMi_sex(String mi_sex) {
		this.mi_sex = mi_sex;
	}

	public String getMi_mobile() {
		return mi_mobile;
	}

	public void setMi_mobile(String mi_mobile) {
		this.mi_mobile = mi_mobile;
	}

	public String getMi_departure() {
		return mi_departure;
	}

	public void setMi_departure(String mi_departure) {
		this.mi_departure = mi_departure;
	}

	/**
	 * mi_departure_lng and mi_departure_lat change through separate calls, so between the two
	 * calls the object holds one new value and one old value of the pair.
	 */
	public String getMi_departure_lng() {
		return mi_departure_lng;
	}

	public void setMi_departure_lng(String mi_departure_lng) {
		this.mi_departure_lng = mi_departure_lng;
	}

	public String getMi_departure_lat() {
		return mi_departure_lat;
	}

	public void setMi_departure_lat(String mi_departure_lat) {
		this.mi_departure_lat = mi_departure_lat;
	}

	public String getMi_departure_name() {
		return mi_departure_name;
	}

	public void setMi_departure_name(String mi_departure_name) {
		this.mi_departure_name = mi_departure_name;
	}

	public String getMi_departure_addr() {
		return mi_departure_addr;
	}

	public void setMi_departure_addr(String mi_departure_addr) {
		this.mi_departure_addr = mi_departure_addr;
	}

	public String getMi_departure_remark() {
		return mi_departure_remark;
	}

	public void setMi_departure_remark(String mi_departure_remark) {
		this.mi_departure_remark = mi_departure_remark;
	}

	public String getMi_destination() {
		return mi_destination;
	}

	public void setMi_destination(String mi_destination) {
		this.mi_destination = mi_destination;
	}

	public String getMi_destination_lng() {
		return mi_destination_lng;
	}

	/**
	 * The same two-call pairing applies to mi_destination_lng and mi_destination_lat.
	 */
	public void setMi_destination_lng(String mi_destination_lng) {
		this.mi_destination_lng = mi_destination_lng;
	}

	public String getMi_destination_lat() {
		return mi_destination_lat;
	}

	public void setMi_destination_lat(String mi_destination_lat) {
		this.mi_destination_lat = mi_destination_lat;
	}

	public String getMi_destination_remark() {
		return mi_destination_remark;
	}

	public void setMi_destination_remark(String mi_destination_remark) {
		this.mi_destination_remark = mi_destination_remark;
	}

	public String getMi_destination_name() {
		return mi_destination_name;
	}

	public void setMi_destination_name(String mi_destination_name) {
		this.mi_destination_name = mi_destination_name;
	}

	public String getMi_destination_addr() {
		return mi_destination_addr;
	}

	public void setMi_destination_addr(String mi_destination_addr) {
		this.mi_destination_addr = mi_destination_addr;
	}

	public String getMi_person() {
		return mi_person;
	}

	public void setMi_person(String mi_person) {
		this.mi_person = mi_person;
	}

	public String getMi_car() {
		return mi_car;
	}

	public void setMi_car(String mi_car) {
		this.mi_car = mi_car;
	}

	public String getMi_startdate() {
		return mi_startdate;
	}

	public void setMi_startdate(String mi_startdate) {
		this.mi_startdate = mi_startdate;
	}

	public String getMi_starttime() {
		return mi_starttime;
	}

	public void setMi_starttime(String mi_starttime) {
		this.mi_starttime = mi_starttime;
	}

	public String getMi_remark() {
		return mi_remark;
	}

	public void setMi_remark(String mi_remark) {
		this.mi_remark = mi_remark;
	}

	public String getMi_state() {
		return mi_state;
	}

	public void setMi_state(String mi_state) {
		this.mi_state = mi_state;
	}

	public String getMi_addtime() {
		return mi_addtime;
	}

	public void setMi_addtime(String mi_addtime) {
		this.mi_addtime = mi_addtime;
	}
	
	public String getMi_updatime() {
		return mi_updatime;
	}

	public void setMi_updatime(String mi_updatime) {
		this.mi_updatime = mi_updatime;
	}

	public String getMi_views() {
		return mi_views;
	}

	public void setMi_views(String mi_views) {
		this.mi_views = mi_views;
	}

	public String getMi_calls() {
		return mi_calls;
	}

	public void setMi_calls(String mi_calls) {
		this.mi_calls = mi_calls;
	}
	
	public String getMi_wayaddrs() {
		return mi_wayaddrs;
	}

	public void setMi_wayaddrs(String mi_wayaddrs) {
		this.mi_wayaddrs = mi_wayaddrs;
	}
	
	public String getMi_returntime() {
		return mi_returntime;
	}

	public void setMi_returntime(String mi_returntime) {
		this.mi_returntime = mi_returntime;
	}

	public String getMi_taskway() {
		return mi_taskway;
	}

	public void setMi_taskway(String mi_taskway) {
		this.mi_taskway = mi_taskway;
	}

	/**
	 * Returned as text, so callers test it with a string comparison rather than as a boolean.
	 */
	public String getMi_isover() {
		return mi_isover;
	}

	public void setMi_isover(String mi_isover) {
		this.mi_isover = mi_isover;
	}

	public String getMi_cur_province() {
		return mi_cur_province;
	}

	public void setMi_cur_province(String mi_cur_province) {
		this.mi_cur_province = mi_cur_province;
	}

	public String getMi_cur_city() {
		return mi_cur_city;
	}

	public void setMi_cur_city(String mi_cur_city) {
		this.mi_cur_city = mi_cur_city;
	}

	public String getMi_cur_district() {
		return mi_cur_district;
	}

	public void setMi_cur_district(String mi_cur_district) {
		this.mi_cur_district = mi_cur_district;
	}

	public String getMi_takegoods() {
		return mi_takegoods;
	}

	public void setMi_takegoods(String mi_takegoods) {
		this.mi_takegoods = mi_takegoods;
	}

	public String getMi_acceptprice() {
		return mi_acceptprice;
	}

	public void setMi_acceptprice(String mi_acceptprice) {
		this.mi_acceptprice = mi_acceptprice;
	}

	public String getMi_departure_province() {
		return mi_departure_province;
	}

	public void setMi_departure_province(String mi_departure_province) {
		this.mi_departure_province = mi_departure_province;
	}

	public String getMi_departure_city() {
		return mi_departure_city;
	}

	public void setMi_departure_city(String mi_departure_city) {
		this.mi_departure_city = mi_departure_city;
	}

	public String getMi_departure_area() {
		return mi_departure_area;
	}

	public void setMi_departure_area(String mi_departure_area) {
		this.mi_departure_area = mi_departure_area;
	}

	public String getMi_destination_province() {
		return mi_destination_province;
	}

	public void setMi_destination_province(String mi_destination_province) {
		this.mi_destination_province = mi_destination_province;
	}

	public String getMi_destination_city() {
		return mi_destination_city;
	}

	public void setMi_destination_city(String mi_destination_city) {
		this.mi_destination_city = mi_destination_city;
	}

	public String getMi_destination_area() {
		return mi_destination_area;
	}

	public void setMi_destination_area(String mi_destination_area) {
		this.mi_destination_area = mi_destination_area;
	}

	public String getMi_return_type() {
		return mi_return_type;
	}

	public void setMi_return_type(String mi_return_type) {
		this.mi_return_type = mi_return_type;
	}

	public String getMi_return_date() {
		return mi_return_date;
	}

	public void setMi_return_date(String mi_return_date) {
		this.mi_return_date = mi_return_date;
	}

	public String getMi_finish_time() {
		return mi_finish_time;
	}

	public void setMi_finish_time(String mi_finish_time) {
		this.mi_finish_time = mi_finish_time;
	}

	public String getMi_from() {
		return mi_from;
	}

	public void setMi_from(String mi_from) {
		this.mi_from = mi_from;
	}

	public String getMi_driver_mb_id() {
		return mi_driver_mb_id;
	}

	public void setMi_driver_mb_id(String mi_driver_mb_id) {
		this.mi_driver_mb_id = mi_driver_mb_id;
	}

	public String getMi_driver_updatetime() {
		return mi_driver_updatetime;
	}

	public void setMi_driver_updatetime(String mi_driver_updatetime) {
		this.mi_driver_updatetime = mi_driver_updatetime;
	}

	public String getMi_class() {
		return mi_class;
	}

	public void setMi_class(String mi_class) {
		this.mi_class = mi_class;
	}

	public String getMi_showtime() {
		return mi_showtime;
	}

	public void setMi_showtime(String mi_showtime) {
		this.mi_showtime = mi_showtime;
	}

	public String getMdi_id() {
		return mdi_id;
	}

	public void setMdi_id(String mdi_id) {
		this.mdi_id = mdi_id;
	}

	public String getMdi_mb_id() {
		return mdi_mb_id;
	}

	public void setMdi_mb_id(String mdi_mb_id) {
		this.mdi_mb_id = mdi_mb_id;
	}

	public String getMdi_mc_id() {
		return mdi_mc_id;
	}

	public void setMdi_mc_id(String mdi_mc_id) {
		this.mdi_mc_id = mdi_mc_id;
	}

	public String getMdi_status() {
		return mdi_status;
	}

	/**
	 * Accepts any string, including text outside the listed codes; no check limits the field to 1,
	 * 0, -1 or -2.
	 */
	public void setMdi_status(String mdi_status) {
		this.mdi_status = mdi_status;
	}

	public String getMdi_realname() {
		return mdi_realname;
	}

	public void setMdi_realname(String mdi_realname) {
		this.mdi_realname = mdi_realname;
	}



	public String getMdi_idcard() {
		return mdi_idcard;
	}

	public void setMdi_idcard(String mdi_idcard) {
		this.mdi_idcard = mdi_idcard;
	}

	public String getMdi_idcard_img() {
		return mdi_idcard_img;
	}

	public void setMdi_idcard_img(String mdi_idcard_img) {
		this.mdi_idcard_img = mdi_idcard_img;
	}

	public String getMdi_idcard_img2() {
		return mdi_idcard_img2;
	}

	public void setMdi_idcard_img2(String mdi_idcard_img2) {
		this.mdi_idcard_img2 = mdi_idcard_img2;
	}

	public String getMdi_car_number() {
		return mdi_car_number;
	}

	public void setMdi_car_number(String mdi_car_number) {
		this.mdi_car_number = mdi_car_number;
	}

	public String getMdi_car_models() {
		return mdi_car_models;
	}

	public void setMdi_car_models(String mdi_car_models) {
		this.mdi_car_models = mdi_car_models;
	}

	public String getMdi_car_holder() {
		return mdi_car_holder;
	}

	public void setMdi_car_holder(String mdi_car_holder) {
		this.mdi_car_holder = mdi_car_holder;
	}

	public String getMdi_car_regdate() {
		return mdi_car_regdate;
	}

	public void setMdi_car_regdate(String mdi_car_regdate) {
		this.mdi_car_regdate = mdi_car_regdate;
	}

	/**
	 * The accessor names follow the field spelling exactly, so JavaBeans introspection
	 * decapitalizes Mdi_firstdriverlicensedate to the property mdi_firstdriverlicensedate.
	 */
	public String getMdi_firstdriverlicensedate() {
		return mdi_firstdriverlicensedate;
	}

	public void setMdi_firstdriverlicensedate(String mdi_firstdriverlicensedate) {
		this.mdi_firstdriverlicensedate = mdi_firstdriverlicensedate;
	}

	public String getMdi_driverlicense_img() {
		return mdi_driverlicense_img;
	}

	public void setMdi_driverlicense_img(String mdi_driverlicense_img) {
		this.mdi_driverlicense_img = mdi_driverlicense_img;
	}

	public String getMdi_driverlicense_img2() {
		return mdi_driverlicense_img2;
	}

	public void setMdi_driverlicense_img2(String mdi_driverlicense_img2) {
		this.mdi_driverlicense_img2 = mdi_driverlicense_img2;
	}

	public String getMdi_addtime() {
		return mdi_addtime;
	}

	public void setMdi_addtime(String mdi_addtime) {
		this.mdi_addtime = mdi_addtime;
	}

	public String getMdi_updatime() {
		return mdi_updatime;
	}

	public void setMdi_updatime(String mdi_updatime) {
		this.mdi_updatime = mdi_updatime;
	}

	public String getMdi_verifytime() {
		return mdi_verifytime;
	}

	public void setMdi_verifytime(String mdi_verifytime) {
		this.mdi_verifytime = mdi_verifytime;
	}

	public String getMdi_mobile() {
		return mdi_mobile;
	}

	public void setMdi_mobile(String mdi_mobile) {
		this.mdi_mobile = mdi_mobile;
	}

	public String getMdi_isdel() {
		return mdi_isdel;
	}

	public void setMdi_isdel(String mdi_isdel) {
		this.mdi_isdel = mdi_isdel;
	}

	public String getMdi_reason() {
		return mdi_reason;
	}

	public void setMdi_reason(String mdi_reason) {
		this.mdi_reason = mdi_reason;
	}

	public String getMdi_car_color() {
		return mdi_car_color;
	}

	public void setMdi_car_color(String mdi_car_color) {
		this.mdi_car_color = mdi_car_color;
	}

	/**
	 * driver_logo and driver_mobile are independent of mdi_mobile and mi_mobile, so setting one
	 * mobile field leaves the others unchanged.
	 */
	public String getDriver_logo() {
		return driver_logo;
	}

	public void setDriver_logo(String driver_logo) {
		this.driver_logo = driver_logo;
	}

	public String getDriver_mobile() {
		return driver_mobile;
	}

	public void setDriver_mobile(String driver_mobile) {
		this.driver_mobile = driver_mobile;
	}
}
