/*
 * Holds one purchase record as a mutable bean: device and advertising identifiers, numeric account
 * identifiers, role and server strings, two separate currency and revenue pairs, order and item
 * details, and client environment strings. Each field is read and written only through its plain
 * getter and setter, and none of the setters validates, converts or rejects null. equals and
 * hashCode both walk every field, the primitives first and then the strings in declaration order,
 * so two records match only when all fields match. toString prints every field. A field added here
 * must be added to all three methods to keep them consistent.
 */
package com.cytevex.overseas.advert.modle;

/**
 * Every field is mutable and feeds hashCode, so changing a field on an instance already stored in
 * a hash-based set or map changes its hash, and the collection will no longer find it.
 */
public class AppsflyerPurchase {

	private String appsflyer_id;
	private String advertising_id;
	private String idfa;
	/**
	 * ouid, user_id and openid are primitive longs, so an instance that never had them set reads
	 * 0, and equals and hashCode cannot tell an unset value from an explicit 0.
	 */
	private long ouid;
	private String did;
	private long user_id;
	private long openid;
	/**
	 * roleid and serverid are kept as text even though the account identifiers above are numeric,
	 * so they are matched as exact strings and "01" differs from "1".
	 */
	private String roleid;
	private String rolename;
	private String serverid;
	/**
	 * currency and revenue are both text and are independent of af_currency and af_revenue below;
	 * nothing in this class converts between the two pairs, so setting one pair leaves the other
	 * untouched.
	 */
	private String currency;
	private String revenue;
	private String af_currency;
	/**
	 * af_revenue is the only floating-point field and defaults to 0.0 when unset.
	 */
	private double af_revenue;
	private String type;
	/**
	 * orderid is compared as exact text in equals, so two records with the same order but any
	 * other differing field are still unequal.
	 */
	private String orderid;
	private String itemid;
	/**
	 * itemnum is an int that defaults to 0 when unset; it enters hashCode unchanged, without the
	 * 64-to-32-bit folding used for the long fields.
	 */
	private int itemnum;
	private String productid;

	/**
	 * platform_id, platform and plat are three independent string fields; nothing here keeps them
	 * in step.
	 */
	private String platform_id;
	/**
	 * time is stored exactly as given with no format or parsing, so equality is textual: two
	 * strings for the same instant written differently compare unequal.
	 */
	private String time;
	/**
	 * ip and _ip further down are separate fields with separate accessors; setting one never
	 * changes the other.
	 */
	private String ip;

	private String platform;
	private String plat;
	private String gameid;
	private String bundle_id;
	private String bundle_name;
	private String app_id;
	/**
	 * The underscore-prefixed fields keep the underscore in their accessor names (get_res, set_res
	 * and so on), unlike the camel-cased accessors of the other fields.
	 */
	private String _res;
	private String _ip;
	private String _appver;
	private String _sdk;
	private String _mfr;
	private String terminal;
	private String _wifi;
	private String _model;
	private String macaddr;
	private String channel;
	private String subchannel;
	private String _sdkserver;
	private String _os;
	private String _osver;

	public String getAppsflyer_id() {
		return appsflyer_id;
	}

	/**
	 * Accepts null; equals then treats this field as matching only another null, and hashCode
	 * counts it as 43.
	 */
	public void setAppsflyer_id(String appsflyer_id) {
		this.appsflyer_id = appsflyer_id;
	}

	public String getAdvertising_id() {
		return advertising_id;
	}

	public void setAdvertising_id(String advertising_id) {
		this.advertising_id = advertising_id;
	}

	public String getIdfa() {
		return idfa;
	}

	public void setIdfa(String idfa) {
		this.idfa = idfa;
	}

	public long getOuid() {
		return ouid;
	}

	public void setOuid(long ouid) {
		this.ouid = ouid;
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public long getOpenid() {
		return openid;
	}

	public void setOpenid(long openid) {
		this.openid = openid;
	}

	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public String getServerid() {
		return serverid;
	}

	public void setServerid(String serverid) {
		this.serverid = serverid;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getRevenue() {
		return revenue;
	}

	/**
	 * Accepts any text, including null or a non-numeric string, because revenue is never parsed in
	 * this class.
	 */
	public void setRevenue(String revenue) {
		this.revenue = revenue;
	}

	public String getAf_currency() {
		return af_currency;
	}

	public void setAf_currency(String af_currency) {
		this.af_currency = af_currency;
	}

	public double getAf_revenue() {
		return af_revenue;
	}

	/**
	 * Any double is stored as given, including negative values and NaN; NaN still equals NaN under
	 * equals.
	 */
	public void setAf_revenue(double af_revenue) {
		this.af_revenue = af_revenue;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public int getItemnum() {
		return itemnum;
	}

	/**
	 * No range check, so zero and negative counts are stored as given.
	 */
	public void setItemnum(int itemnum) {
		this.itemnum = itemnum;
	}

	public String getProductid() {
		return productid;
	}

	public void setProductid(String productid) {
		this.productid = productid;
	}

	public String getPlatform_id() {
		return platform_id;
	}

	public void setPlatform_id(String platform_id) {
		this.platform_id = platform_id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getPlat() {
		return plat;
	}

	public void setPlat(String plat) {
		this.plat = plat;
	}

	public String getGameid() {
		return gameid;
	}

	public void setGameid(String gameid) {
		this.gameid = gameid;
	}

	public String getBundle_id() {
		return bundle_id;
	}

	public void setBundle_id(String bundle_id) {
		this.bundle_id = bundle_id;
	}

	public String getBundle_name() {
		return bundle_name;
	}

	public void setBundle_name(String bundle_name) {
		this.bundle_name = bundle_name;
	}

	public String getApp_id() {
		return app_id;
	}

	public void setApp_id(String app_id) {
		this.app_id = app_id;
	}

	public String get_res() {
		return _res;
	}

	public void set_res(String _res) {
		this._res = _res;
	}

	public String get_ip() {
		return _ip;
	}

	public void set_ip(String _ip) {
		this._ip = _ip;
	}

	public String get_appver() {
		return _appver;
	}

	public void set_appver(String _appver) {
		this._appver = _appver;
	}

	public String get_sdk() {
		return _sdk;
	}

	public void set_sdk(String _sdk) {
		this._sdk = _sdk;
	}

	public String get_mfr() {
		return _mfr;
	}

	public void set_mfr(String _mfr) {
		this._mfr = _mfr;
	}

	public String getTerminal() {
		return terminal;
	}

	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}

	public String get_wifi() {
		return _wifi;
	}

	public void set_wifi(String _wifi) {
		this._wifi = _wifi;
	}

	public String get_model() {
		return _model;
	}

	public void set_model(String _model) {
		this._model = _model;
	}

	public String getMacaddr() {
		return macaddr;
	}

	public void setMacaddr(String macaddr) {
		this.macaddr = macaddr;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getSubchannel() {
		return subchannel;
	}

	public void setSubchannel(String subchannel) {
		this.subchannel = subchannel;
	}

	public String get_sdkserver() {
		return _sdkserver;
	}

	public void set_sdkserver(String _sdkserver) {
		this._sdkserver = _sdkserver;
	}

	public String get_os() {
		return _os;
	}

	public void set_os(String _os) {
		this._os = _os;
	}

	public String get_osver() {
		return _osver;
	}

	public void set_osver(String _osver) {
		this._osver = _osver;
	}

	@Override
	public boolean equals(Object o) {
		// The same reference is equal at once, skipping every field comparison.
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false here without touching any
		// field.
		if (!(o instanceof AppsflyerPurchase)) return false;
		AppsflyerPurchase other = (AppsflyerPurchase) o;
		// The reverse canEqual check lets a subclass that overrides canEqual refuse equality with
		// plain AppsflyerPurchase instances, so that a.equals(b) and b.equals(a) give the same
		// answer.
		if (!other.canEqual(this)) return false;
		// The five primitive fields are compared with direct value checks before any string
		// comparison runs.
		if (this.getOuid() != other.getOuid()) return false;
		if (this.getUser_id() != other.getUser_id()) return false;
		if (this.getOpenid() != other.getOpenid()) return false;
		// Double.compare rather than == keeps equals consistent with the doubleToLongBits hashing:
		// NaN equals NaN and 0.0 differs from -0.0, where == would give the opposite result in
		// both cases.
		if (Double.compare(this.getAf_revenue(), other.getAf_revenue()) != 0) return false;
		if (this.getItemnum() != other.getItemnum()) return false;
		Object this$appsflyer_id = this.getAppsflyer_id();
		Object other$appsflyer_id = other.getAppsflyer_id();
		// Each string pair follows the same rule: null equals only null, otherwise String.equals
		// decides, so an empty string and null are unequal.
		if (this$appsflyer_id == null ? other$appsflyer_id != null : !this$appsflyer_id.equals(other$appsflyer_id))
			return false;
		Object this$advertising_id = this.getAdvertising_id();
		Object other$advertising_id = other.getAdvertising_id();
		if (this$advertising_id == null ? other$advertising_id != null : !this$advertising_id
			.equals(other$advertising_id)) return false;
		Object this$idfa = this.getIdfa();
		Object other$idfa = other.getIdfa();
		if (this$idfa == null ? other$idfa != null : !this$idfa.equals(other$idfa)) return false;
		Object this$did = this.getDid();
		Object other$did = other.getDid();
		if (this$did == null ? other$did != null : !this$did.equals(other$did)) return false;
		Object this$roleid = this.getRoleid();
		Object other$roleid = other.getRoleid();
		if (this$roleid == null ? other$roleid != null : !this$roleid.equals(other$roleid)) return false;
		Object this$rolename = this.getRolename();
		Object other$rolename = other.getRolename();
		if (this$rolename == null ? other$rolename != null : !this$rolename.equals(other$rolename)) return false;
		Object this$serverid = this.getServerid();
		Object other$serverid = other.getServerid();
		if (this$serverid == null ? other$serverid != null : !this$serverid.equals(other$serverid)) return false;
		Object this$currency = this.getCurrency();
		Object other$currency = other.getCurrency();
		if (this$currency == null ? other$currency != null : !this$currency.equals(other$currency)) return false;
		Object this$revenue = this.getRevenue();
		Object other$revenue = other.getRevenue();
		if (this$revenue == null ? other$revenue != null : !this$revenue.equals(other$revenue)) return false;
		Object this$af_currency = this.getAf_currency();
		Object other$af_currency = other.getAf_currency();
		if (this$af_currency == null ? other$af_currency != null : !this$af_currency
			.equals(other$af_currency)) return false;
		Object this$type = this.getType();
		Object other$type = other.getType();
		if (this$type == null ? other$type != null : !this$type.equals(other$type)) return false;
		Object this$orderid = this.getOrderid();
		Object other$orderid = other.getOrderid();
		if (this$orderid == null ? other$orderid != null : !this$orderid.equals(other$orderid)) return false;
		Object this$itemid = this.getItemid();
		Object other$itemid = other.getItemid();
		if (this$itemid == null ? other$itemid != null : !this$itemid.equals(other$itemid)) return false;
		Object this$productid = this.getProductid();
		Object other$productid = other.getProductid();
		if (this$productid == null ? other$productid != null : !this$productid
			.equals(other$productid)) return false;
		Object this$platform_id = this.getPlatform_id();
		Object other$platform_id = other.getPlatform_id();
		if (this$platform_id == null ? other$platform_id != null : !this$platform_id
			.equals(other$platform_id)) return false;
		Object this$time = this.getTime();
		Object other$time = other.getTime();
		if (this$time == null ? other$time != null : !this$time.equals(other$time)) return false;
		Object this$ip = this.getIp();
		Object other$ip = other.getIp();
		if (this$ip == null ? other$ip != null : !this$ip.equals(other$ip)) return false;
		Object this$platform = this.getPlatform();
		Object other$platform = other.getPlatform();
		if (this$platform == null ? other$platform != null : !this$platform.equals(other$platform)) return false;
		Object this$plat = this.getPlat();
		Object other$plat = other.getPlat();
		if (this$plat == null ? other$plat != null : !this$plat.equals(other$plat)) return false;
		Object this$gameid = this.getGameid();
		Object other$gameid = other.getGameid();
		if (this$gameid == null ? other$gameid != null : !this$gameid.equals(other$gameid)) return false;
		Object this$bundle_id = this.getBundle_id();
		Object other$bundle_id = other.getBundle_id();
		if (this$bundle_id == null ? other$bundle_id != null : !this$bundle_id.equals(other$bundle_id))
			return false;
		Object this$bundle_name = this.getBundle_name();
		Object other$bundle_name = other.getBundle_name();
		if (this$bundle_name == null ? other$bundle_name != null : !this$bundle_name
			.equals(other$bundle_name)) return false;
		Object this$app_id = this.getApp_id();
		Object other$app_id = other.getApp_id();
		if (this$app_id == null ? other$app_id != null : !this$app_id.equals(other$app_id)) return false;
		Object this$_res = this.get_res();
		Object other$_res = other.get_res();
		if (this$_res == null ? other$_res != null : !this$_res.equals(other$_res)) return false;
		Object this$_ip = this.get_ip();
		Object other$_ip = other.get_ip();
		if (this$_ip == null ? other$_ip != null : !this$_ip.equals(other$_ip)) return false;
		Object this$_appver = this.get_appver();
		Object other$_appver = other.get_appver();
		if (this$_appver == null ? other$_appver != null : !this$_appver.equals(other$_appver)) return false;
		Object this$_sdk = this.get_sdk();
		Object other$_sdk = other.get_sdk();
		if (this$_sdk == null ? other$_sdk != null : !this$_sdk.equals(other$_sdk)) return false;
		Object this$_mfr = this.get_mfr();
		Object other$_mfr = other.get_mfr();
		if (this$_mfr == null ? other$_mfr != null : !this$_mfr.equals(other$_mfr)) return false;
		Object this$terminal = this.getTerminal();
		Object other$terminal = other.getTerminal();
		if (this$terminal == null ? other$terminal != null : !this$terminal.equals(other$terminal)) return false;
		Object this$_wifi = this.get_wifi();
		Object other$_wifi = other.get_wifi();
		if (this$_wifi == null ? other$_wifi != null : !this$_wifi.equals(other$_wifi)) return false;
		Object this$_model = this.get_model();
		Object other$_model = other.get_model();
		if (this$_model == null ? other$_model != null : !this$_model.equals(other$_model)) return false;
		Object this$macaddr = this.getMacaddr();
		Object other$macaddr = other.getMacaddr();
		if (this$macaddr == null ? other$macaddr != null : !this$macaddr.equals(other$macaddr)) return false;
		Object this$channel = this.getChannel();
		Object other$channel = other.getChannel();
		if (this$channel == null ? other$channel != null : !this$channel.equals(other$channel)) return false;
		Object this$subchannel = this.getSubchannel();
		Object other$subchannel = other.getSubchannel();
		if (this$subchannel == null ? other$subchannel != null : !this$subchannel.equals(other$subchannel))
			return false;
		Object this$_sdkserver = this.get_sdkserver();
		Object other$_sdkserver = other.get_sdkserver();
		if (this$_sdkserver == null ? other$_sdkserver != null : !this$_sdkserver.equals(other$_sdkserver))
			return false;
		Object this$_os = this.get_os();
		Object other$_os = other.get_os();
		if (this$_os == null ? other$_os != null : !this$_os.equals(other$_os)) return false;
		Object this$_osver = this.get_osver();
		Object other$_osver = other.get_osver();
		if (this$_osver == null ? other$_osver != null : !this$_osver.equals(other$_osver)) return false;
		// Reached only when every field has matched.
		return true;
	}

	/**
	 * This base version accepts any AppsflyerPurchase, subclasses included; a subclass that adds
	 * fields would override it to accept only its own type.
	 */
	protected boolean canEqual(Object other) {
		return other instanceof AppsflyerPurchase;
	}

	@Override
	public int hashCode() {
		// Folds each field into an int by multiplying the running result by 59 and adding the
		// field's hash; int overflow wraps silently, and that is harmless for a hash.
		final int PRIME = 59;
		int result = 1;
		final long $ouid = this.getOuid();
		// >>> binds tighter than ^, so this is (x >>> 32) ^ x, folding the upper and lower 32 bits
		// of the long before the cast. For example, ouid 1 gives 1, and ouid 4294967296 (upper
		// half 1, lower half 0) also gives 1, so the two hash alike yet still compare unequal.
		result = result * PRIME + (int) ($ouid >>> 32 ^ $ouid);
		final long $user_id = this.getUser_id();
		result = result * PRIME + (int) ($user_id >>> 32 ^ $user_id);
		final long $openid = this.getOpenid();
		result = result * PRIME + (int) ($openid >>> 32 ^ $openid);
		// af_revenue is hashed through its bit pattern, matching Double.compare in equals: 0.0 and
		// -0.0 get different hashes, and doubleToLongBits maps every NaN to one pattern, so all
		// NaNs hash alike.
		final long $af_revenue = Double.doubleToLongBits(this.getAf_revenue());
		result = result * PRIME + (int) ($af_revenue >>> 32 ^ $af_revenue);
		// With every numeric field unset, the running result goes 1, 59, 3481, 205379, 12117361,
		// then 714924299 after itemnum 0 is added.
		result = result * PRIME + this.getItemnum();
		Object $appsflyer_id = this.getAppsflyer_id();
		// A null string contributes the fixed 43 instead of throwing, so a record whose strings
		// are all null still hashes without error.
		result = result * PRIME + ($appsflyer_id == null ? 43 : $appsflyer_id.hashCode());
		Object $advertising_id = this.getAdvertising_id();
		result = result * PRIME + ($advertising_id == null ? 43 : $advertising_id.hashCode());
		Object $idfa = this.getIdfa();
		result = result * PRIME + ($idfa == null ? 43 : $idfa.hashCode());
		Object $did = this.getDid();
		result = result * PRIME + ($did == null ? 43 : $did.hashCode());
		Object $roleid = this.getRoleid();
		result = result * PRIME + ($roleid == null ? 43 : $roleid.hashCode());
		Object $rolename = this.getRolename();
		result = result * PRIME + ($rolename == null ? 43 : $rolename.hashCode());
		Object $serverid = this.getServerid();
		result = result * PRIME + ($serverid == null ? 43 : $serverid.hashCode());
		Object $currency = this.getCurrency();
		result = result * PRIME + ($currency == null ? 43 : $currency.hashCode());
		Object $revenue = this.getRevenue();
		result = result * PRIME + ($revenue == null ? 43 : $revenue.hashCode());
		Object $af_currency = this.getAf_currency();
		result = result * PRIME + ($af_currency == null ? 43 : $af_currency.hashCode());
		Object $type = this.getType();
		result = result * PRIME + ($type == null ? 43 : $type.hashCode());
		Object $orderid = this.getOrderid();
		result = result * PRIME + ($orderid == null ? 43 : $orderid.hashCode());
		Object $itemid = this.getItemid();
		result = result * PRIME + ($itemid == null ? 43 : $itemid.hashCode());
		Object $productid = this.getProductid();
		result = result * PRIME + ($productid == null ? 43 : $productid.hashCode());
		Object $platform_id = this.getPlatform_id();
		result = result * PRIME + ($platform_id == null ? 43 : $platform_id.hashCode());
		Object $time = this.getTime();
		result = result * PRIME + ($time == null ? 43 : $time.hashCode());
		Object $ip = this.getIp();
		result = result * PRIME + ($ip == null ? 43 : $ip.hashCode());
		Object $platform = this.getPlatform();
		result = result * PRIME + ($platform == null ? 43 : $platform.hashCode());
		Object $plat = this.getPlat();
		result = result * PRIME + ($plat == null ? 43 : $plat.hashCode());
		Object $gameid = this.getGameid();
		result = result * PRIME + ($gameid == null ? 43 : $gameid.hashCode());
		Object $bundle_id = this.getBundle_id();
		result = result * PRIME + ($bundle_id == null ? 43 : $bundle_id.hashCode());
		Object $bundle_name = this.getBundle_name();
		result = result * PRIME + ($bundle_name == null ? 43 : $bundle_name.hashCode());
		Object $app_id = this.getApp_id();
		result = result * PRIME + ($app_id == null ? 43 : $app_id.hashCode());
		Object $_res = this.get_res();
		result = result * PRIME + ($_res == null ? 43 : $_res.hashCode());
		Object $_ip = this.get_ip();
		result = result * PRIME + ($_ip == null ? 43 : $_ip.hashCode());
		Object $_appver = this.get_appver();
		result = result * PRIME + ($_appver == null ? 43 : $_appver.hashCode());
		Object $_sdk = this.get_sdk();
		result = result * PRIME + ($_sdk == null ? 43 : $_sdk.hashCode());
		Object $_mfr = this.get_mfr();
		result = result * PRIME + ($_mfr == null ? 43 : $_mfr.hashCode());
		Object $terminal = this.getTerminal();
		result = result * PRIME + ($terminal == null ? 43 : $terminal.hashCode());
		Object $_wifi = this.get_wifi();
		result = result * PRIME + ($_wifi == null ? 43 : $_wifi.hashCode());
		Object $_model = this.get_model();
		result = result * PRIME + ($_model == null ? 43 : $_model.hashCode());
		Object $macaddr = this.getMacaddr();
		result = result * PRIME + ($macaddr == null ? 43 : $macaddr.hashCode());
		Object $channel = this.getChannel();
		result = result * PRIME + ($channel == null ? 43 : $channel.hashCode());
		Object $subchannel = this.getSubchannel();
		result = result * PRIME + ($subchannel == null ? 43 : $subchannel.hashCode());
		Object $_sdkserver = this.get_sdkserver();
		result = result * PRIME + ($_sdkserver == null ? 43 : $_sdkserver.hashCode());
		Object $_os = this.get_os();
		result = result * PRIME + ($_os == null ? 43 : $_os.hashCode());
		Object $_osver = this.get_osver();
		result = result * PRIME + ($_osver == null ? 43 : $_osver.hashCode());
		// Equal records always give the same value because exactly the fields that equals compares
		// are used; unequal records may still collide.
		return result;
	}

	@Override
	public String toString() {
		// Builds one line listing every field in declaration order as name=value. Null strings
		// print as "null" and unset numbers print as 0 or 0.0, so an unset field and one set to
		// the text "null" look the same.
		return "AppsflyerPurchase(appsflyer_id=" + this.getAppsflyer_id() + ", advertising_id=" + this.getAdvertising_id() + ", idfa="
			+ this.getIdfa() + ", ouid=" + this.getOuid() + ", did=" + this.getDid() + ", user_id=" + this.getUser_id()
			+ ", openid=" + this.getOpenid() + ", roleid=" + this.getRoleid() + ", rolename=" + this.getRolename()
			+ ", serverid=" + this.getServerid() + ", currency=" + this.getCurrency() + ", revenue=" + this.getRevenue()
			+ ", af_currency=" + this.getAf_currency() + ", af_revenue=" + this.getAf_revenue() + ", type=" + this
			.getType() + ", orderid=" + this.getOrderid() + ", itemid=" + this.getItemid() + ", itemnum=" + this
			.getItemnum() + ", productid=" + this.getProductid() + ", platform_id=" + this.getPlatform_id() + ", time="
			+ this.getTime() + ", ip=" + this.getIp() + ", platform=" + this.getPlatform() + ", plat=" + this.getPlat()
			+ ", gameid=" + this.getGameid() + ", bundle_id=" + this.getBundle_id() + ", bundle_name=" + this
			.getBundle_name() + ", app_id=" + this.getApp_id() + ", _res=" + this.get_res() + ", _ip=" + this.get_ip()
			+ ", _appver=" + this.get_appver() + ", _sdk=" + this.get_sdk() + ", _mfr=" + this.get_mfr() + ", terminal="
			+ this.getTerminal() + ", _wifi=" + this.get_wifi() + ", _model=" + this.get_model() + ", macaddr=" + this
			.getMacaddr() + ", channel=" + this.getChannel() + ", subchannel=" + this.getSubchannel() + ", _sdkserver="
			+ this.get_sdkserver() + ", _os=" + this.get_os() + ", _osver=" + this.get_osver() + ")";
	}
}
