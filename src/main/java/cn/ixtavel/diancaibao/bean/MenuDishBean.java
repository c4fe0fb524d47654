/*
 * Holds one menu entry for the ordering screens: a single dish, a recommended set or a
 * build-your-own set, told apart by type. It serves both as an item for the sectioned list adapter
 * and as an object Gson maps to and from JSON. Sets nest further entries: recommended sides sit in
 * garnish as beans of this same class, and build-your-own sets carry MenuGroupBean groups whose
 * dish lists hold more beans. copyBean makes a working copy that rebuilds the garnish tree but
 * shares most other references with the original. toString flattens most fields into one string
 * with no separators.
 */
package cn.ixtavel.diancaibao.bean;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extending SectionEntity lets one adapter list mix header rows and item rows. Header rows are
 * built with the boolean/String constructor and carry only the header text; their dish fields stay
 * at their defaults unless set.
 */
public class MenuDishBean extends SectionEntity {

	@Expose
	private String classificationId;
	@Expose
	private String classificationName;
	@Expose
	private String dishId;//单品、推荐套餐、自选套餐的ID
	@Expose
	private String name; //单品、推荐套餐的name   菜名或套餐名
	@Expose
	private String unit;//单位 个
	/**
	 * Price is kept as a string. getPrice turns null into "0", while lowestPrice has no such
	 * fallback and can still return null.
	 */
	@Expose
	private String price;//推荐套餐的price  单品最小价格，如果有属性，小于最小价格，否则等于price
	private String lowestPrice;//单品属性价格表中最小价格，包括菜基本价格，此字段只用于标识单品最低价格
	@Expose
	private int isLimit;//是否限量,0不限量;1限量
	private int residualQuantity;//库存数量
	private int remainderNumber;//剩余数量
	/**
	 * Unlike the other flags this one is a string, so it must be compared as text ("0" or "1")
	 * rather than as a number.
	 */
	private String isSoldOut;//是否售罄,0在售;1:售罄
	@Expose
	private int type;//单品: 0; 推荐套餐: 1; 自选套餐: 2
	/**
	 * copyBean hands this same map to the copy, so an edit made through either bean shows in both.
	 */
	private Map<String, String> attrPriceMap;//单品属性价格表key：属性id值，value：属性价格
	private Map<String, PropsBean> attributes;//菜品对应属性列表
	@Expose
	private String attrCombo;//选中的属性以组合id表示 例如：["id1","id2","id3"]
	private String attrComboMap;//选中的属性按分类id，以组合id表示，多个属性id使用“,”分割
	@Expose
	private String extraAttrCombo;//选中的额外属性以组合id表示 例如：["id1","id2","id3"]
	private String extraAttrComboMap;//选中的额外属性按分类id，以组合id表示，多个属性id使用“,”分割
	/**
	 * Sides are beans of this same class, so copyBean and toString both recurse into them; a side
	 * that holds its own garnish is copied and printed in turn.
	 */
	@Expose
	private List<MenuDishBean> garnish;//推荐的配菜
	/**
	 * copyBean gives the copy this same list object rather than copying its groups. toString reads
	 * only each group's id.
	 */
	private List<MenuGroupBean> groupList;//自选套餐分组列表
	/**
	 * Maps to the JSON key specialNum and starts at 0. It is kept apart from
	 * special_count_in_view, which is the counter MenuGroupBean.selDishCount sums for
	 * special-price groups.
	 */
	@Expose
	@SerializedName("specialNum")
	private int special_count_in_cart = 0;//套餐内特价菜选择数量
	private int special_count_in_view = 0;//用于非购物车内记录套餐内特价菜选择数量
	/**
	 * This is the quantity MenuGroupBean.selDishCount adds up for ordinary groups; it counts only
	 * positive values.
	 */
	@Expose
	private int count_in_cart;//计算购物车中详情不包括赠送
	@Expose
	private int sort; //用于套餐中菜品排序使用
	private boolean isSpecialPriceDish; //是否特价菜
	@Expose
	private String specialId; //特价菜ID
	/**
	 * sAttrPriceMap, sAttributes and sAttributesList are the special-price counterparts of the
	 * attribute maps. copyBean shares all three by reference, and toString appends none of them.
	 */
	private Map<String, MenuAttrPriceBean> sAttrPriceMap; //特价菜对应属性的最低价格 特价菜价格为该最低价格
	private int isBelongCombo;//是否是组合菜的子项 0：正常单品；1：单品，属于组合菜的子项
	private int isSpecialty;//是否是特色菜：0：不是特色菜 1：特色菜
	@Expose
	private int dishType;//菜品赠送类型：0：普通菜品，1：赠送的特价菜，2：折扣菜品
	@Expose
	private int weighable;//是否是记重菜品：0：否 1：记重

	@Expose
	private String bookDate;//预定日期 yyyy-mm-dd

	private Map<String, String> mainOption;
	private Map<String, String> extraOptions;
	private String omnivorous;//     荤, 素,辣,特价
	private String servingInfo; //份量信息
	private String servingId;
	private String dishListId;
	/**
	 * Points from a nested entry to the bean that contains it. copyBean copies only the reference,
	 * so a copy and its copied sides still point at the original parent.
	 */
	private MenuDishBean parent;
	private int showType;//特价菜显示类型 0隐藏 1显示
	private int unavailableType;//菜品不可用 0 不显示 1 菜加规格 都变灰
	private int specialSort;//特价组合菜菜品排序

	private int mealDay;//是否有当日餐

	//餐次
	private int advanceDay;
	private int menuKey;

	/**
	 * copyBean shares this map with the copy, but toString leaves it out.
	 */
	private Map<String, String> attrVipPriceMap;//会员价


	public int getIsBelongCombo() {
		return isBelongCombo;
	}

	public void setIsBelongCombo(int isBelongCombo) {
		this.isBelongCombo = isBelongCombo;
	}

	public int getIsSpecialty() {
		return isSpecialty;
	}

	public void setIsSpecialty(int isSpecialty) {
		this.isSpecialty = isSpecialty;
	}


	/**
	 * An int, unlike the string price. copyBean does not set it, so a copy reads 0.
	 */
	private int vipPrice;//会员价


	public int getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(int vipPrice) {
		this.vipPrice = vipPrice;
	}

	public Map<String, String> getMainOption() {
		return mainOption;
	}

	public void setMainOption(Map<String, String> mainOption) {
		this.mainOption = mainOption;
	}

	public Map<String, String> getExtraOptions() {
		return extraOptions;
	}

	public void setExtraOptions(Map<String, String> extraOptions) {
		this.extraOptions = extraOptions;
	}

	public String getOmnivorous() {
		return omnivorous;
	}

	public void setOmnivorous(String omnivorous) {
		this.omnivorous = omnivorous;
	}

	public String getClassificationId() {
		return classificationId;
	}

	public void setClassificationId(String classificationId) {
		this.classificationId = classificationId;
	}

	public String getClassificationName() {
		return classificationName;
	}

	public void setClassificationName(String classificationName) {
		this.classificationName = classificationName;
	}

	public String getServingInfo() {
		return servingInfo;
	}

	public void setServingInfo(String servingInfo) {
		this.servingInfo = servingInfo;
	}

	public String getServingId() {
		return servingId;
	}

	public void setServingId(String servingId) {
		this.servingId = servingId;
	}

	public String getDishListId() {
		return dishListId;
	}

	public void setDishListId(String dishListId) {
		this.dishListId = dishListId;
	}

	public String getAttrCombo() {
		return attrCombo;
	}

	public void setAttrCombo(String attrCombo) {
		this.attrCombo = attrCombo;
	}

	private String sortLetters; //显示的数据拼音的首字母


	/**
	 * Passing null selects SectionEntity's data constructor, so the result is a non-header item
	 * with no wrapped data. copyBean builds its result this way.
	 */
	public MenuDishBean() {
		super(null);
	}

	/**
	 * Wraps an arbitrary object as the data of an item row.
	 */
	public MenuDishBean(Object data) {
		super(data);
	}

	/**
	 * Builds a header row labelled with header; all dish fields keep their defaults.
	 */
	public MenuDishBean(boolean isHeader, String header) {
		super(isHeader, header);
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	public int getCount_in_cart() {
		return count_in_cart;
	}

	public void setCount_in_cart(int count_in_cart) {
		this.count_in_cart = count_in_cart;
	}

	public String getDishId() {
		return dishId;
	}

	public void setDishId(String dishId) {
		this.dishId = dishId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * A bean filled without a price still parses as zero. Because copyBean copies through this
	 * getter, a copy of such a bean stores "0" instead of null.
	 */
	public String getPrice() {
		return price == null ? "0" : price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getLowestPrice() {
		return lowestPrice;
	}

	public void setLowestPrice(String lowestPrice) {
		this.lowestPrice = lowestPrice;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public Map<String, String> getAttrPriceMap() {
		return attrPriceMap;
	}

	public void setAttrPriceMap(Map<String, String> attrPriceMap) {
		this.attrPriceMap = attrPriceMap;
	}


	public Map<String, PropsBean> getAttributes() {
		return attributes;
	}

	public void setAttributes(Map<String, PropsBean> attributes) {
		this.attributes = attributes;
	}

	public List<MenuDishBean> getGarnish() {
		return garnish;
	}

	public void setGarnish(List<MenuDishBean> garnish) {
		this.garnish = garnish;
	}

	public List<MenuGroupBean> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<MenuGroupBean> groupList) {
		this.groupList = groupList;
	}

	public boolean isSubDish() {
		return isSubDish;
	}

	public void setSubDish(boolean subDish) {
		isSubDish = subDish;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	/**
	 * Plain state outside the JSON mapping; copyBean and toString both carry it, as they do
	 * isChosse.
	 */
	private boolean isSubDish;

	private String note;

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public MenuDishBean getParent() {
		return parent;
	}

	public void setParent(MenuDishBean parent) {
		this.parent = parent;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public boolean isChosse() {
		return isChosse;
	}

	public void setIsChosse(boolean chosse) {
		isChosse = chosse;
	}

	private boolean isChosse;

	public String getDishPic() {
		return dishPic;
	}

	public void setDishPic(String dishPic) {
		this.dishPic = dishPic;
	}

	public String getIntro() {
		return intro;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public int getDishType() {
		return dishType;
	}

	public void setDishType(int dishType) {
		this.dishType = dishType;
	}

	private String dishPic;
	private String intro;


	public int getIsLimit() {
		return isLimit;
	}

	public void setIsLimit(int isLimit) {
		this.isLimit = isLimit;
	}

	public int getResidualQuantity() {
		return residualQuantity;
	}

	public void setResidualQuantity(int residualQuantity) {
		this.residualQuantity = residualQuantity;
	}

	public int getRemainderNumber() {
		return remainderNumber;
	}

	public void setRemainderNumber(int remainderNumber) {
		this.remainderNumber = remainderNumber;
	}

	//菜品当前库存个数
	private int dailySupplies;

	public int getDailySupplies() {
		return dailySupplies;
	}

	public void setDailySupplies(int dailySupplies) {
		this.dailySupplies = dailySupplies;
	}

	public int getTodayAddSupplies() {
		return todayAddSupplies;
	}

	public void setTodayAddSupplies(int todayAddSupplies) {
		this.todayAddSupplies = todayAddSupplies;
	}

	//当日追加库存个数
	private int todayAddSupplies;
	//菜品已售个数
	private int sales;

	public int getSales() {
		return sales;
	}

	public void setSales(int sales) {
		this.sales = sales;
	}

	/**
	 * dishNo appears in toString but copyBean does not copy it, so a copy's string can differ from
	 * the original's.
	 */
	private String dishNo;


	private int isScale;//是否秤菜; 0: 不是; 1: 是

	public String getDishNo() {
		return dishNo;
	}

	public void setDishNo(String dishNo) {
		this.dishNo = dishNo;
	}

	public int getIsScale() {
		return isScale;
	}

	public void setIsScale(int scale) {
		isScale = scale;
	}

	public String getIsSoldOut() {
		return isSoldOut;
	}

	public void setIsSoldOut(String isSoldOut) {
		this.isSoldOut = isSoldOut;
	}


	public String getExtraAttrCombo() {
		return extraAttrCombo;
	}

	public void setExtraAttrCombo(String extraAttrCombo) {
		this.extraAttrCombo = extraAttrCombo;
	}

	public String getAttrComboMap() {
		return attrComboMap;
	}

	public void setAttrComboMap(String attrComboMap) {
		this.attrComboMap = attrComboMap;
	}

	public String getExtraAttrComboMap() {
		return extraAttrComboMap;
	}

	public void setExtraAttrComboMap(String extraAttrComboMap) {
		this.extraAttrComboMap = extraAttrComboMap;
	}

	/**
	 * copyBean shares this list with the copy, and toString does not include it.
	 */
	private List<SpecialDish> specialDishes; // 特价菜

	public List<SpecialDish> getSpecialDishes() {
		return specialDishes;
	}

	public void setSpecialDishes(List<SpecialDish> specialDishes) {
		this.specialDishes = specialDishes;
	}

	private int originalPrice; // 原价
	@Expose
	private int presentPrice; //现价
	private int isShare;//特价菜是否免厨打：0，不免，1，免


	public int getOriginalPrice() {
		return originalPrice;
	}

	public void setOriginalPrice(int originalPrice) {
		this.originalPrice = originalPrice;
	}

	public int getPresentPrice() {
		return presentPrice;
	}

	public void setPresentPrice(int presentPrice) {
		this.presentPrice = presentPrice;
	}

	/**
	 * timeType, startTime, endTime, maxSalesNum, the weekend and holiday flags and isCurrentUsable
	 * describe a special-price offer. copyBean copies them, but toString leaves them out, so two
	 * beans that differ only here give equal strings.
	 */
	private int timeType;
	private String startTime;
	private String endTime;


	public int getTimeType() {
		return timeType;
	}

	public void setTimeType(int timeType) {
		this.timeType = timeType;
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

	public int getMaxSalesNum() {
		return maxSalesNum;
	}

	public void setMaxSalesNum(int maxSalesNum) {
		this.maxSalesNum = maxSalesNum;
	}

	private int maxSalesNum;

	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}


	private int isWeekendUse; //非周末特价周末不能用
	private int isHolidayUse; //非节假日特价节假日不能用

	public int getIsWeekendUse() {
		return isWeekendUse;
	}

	public void setIsWeekendUse(int isWeekendUse) {
		this.isWeekendUse = isWeekendUse;
	}

	public int getIsHolidayUse() {
		return isHolidayUse;
	}

	public void setIsHolidayUse(int isHolidayUse) {
		this.isHolidayUse = isHolidayUse;
	}

	private List<SpecialAttrCombo> specialAttrCombos;

	public List<SpecialAttrCombo> getSpecialAttrCombos() {
		return specialAttrCombos;
	}

	public void setSpecialAttrCombos(List<SpecialAttrCombo> specialAttrCombos) {
		this.specialAttrCombos = specialAttrCombos;
	}

	private int isCurrentUsable; // 该特价是否可用0：不可用1：可用

	public int getIsCurrentUsable() {
		return isCurrentUsable;
	}

	public void setIsCurrentUsable(int isCurrentUsable) {
		this.isCurrentUsable = isCurrentUsable;
	}

	private String dishUnit;

	public String getDishUnit() {
		return dishUnit;
	}

	public void setDishUnit(String dishUnit) {
		this.dishUnit = dishUnit;
	}

	public boolean isSpecialPriceDish() {
		return isSpecialPriceDish;
	}

	public void setIsSpecialPriceDish(boolean isSpecialPriceDish) {
		this.isSpecialPriceDish = isSpecialPriceDish;
	}

	public String getSpecialId() {
		return specialId;
	}

	public void setSpecialId(String specialId) {
		this.specialId = specialId;
	}

	public Map<String, MenuAttrPriceBean> getsAttrPriceMap() {
		return sAttrPriceMap;
	}

	public void setsAttrPriceMap(Map<String, MenuAttrPriceBean> sAttrPriceMap) {
		this.sAttrPriceMap = sAttrPriceMap;
	}

	private Map<String, PropsBean> sAttributes;
	private List<Map<String, String>> sAttributesList;


	public Map<String, PropsBean> getsAttributes() {
		return sAttributes;
	}

	public void setsAttributes(Map<String, PropsBean> sAttributes) {
		this.sAttributes = sAttributes;
	}

	public List<Map<String, String>> getsAttributesList() {
		return sAttributesList;
	}

	public void setsAttributesList(List<Map<String, String>> sAttributesList) {
		this.sAttributesList = sAttributesList;
	}

	public int getSpecial_count_in_cart() {
		return special_count_in_cart;
	}

	public void setSpecial_count_in_cart(int special_count_in_cart) {
		this.special_count_in_cart = special_count_in_cart;
	}

	public int getSpecial_count_in_view() {
		return special_count_in_view;
	}

	public void setSpecial_count_in_view(int special_count_in_view) {
		this.special_count_in_view = special_count_in_view;
	}

	public int getUnavailableType() {
		return unavailableType;
	}

	public void setUnavailableType(int unavailableType) {
		this.unavailableType = unavailableType;
	}

	public int getSpecialSort() {
		return specialSort;
	}

	public void setSpecialSort(int specialSort) {
		this.specialSort = specialSort;
	}

	public int getWeighable() {
		return weighable;
	}

	public void setWeighable(int weighable) {
		this.weighable = weighable;
	}

	public Map<String, String> getAttrVipPriceMap() {
		return attrVipPriceMap;
	}

	public void setAttrVipPriceMap(Map<String, String> attrVipPriceMap) {
		this.attrVipPriceMap = attrVipPriceMap;
	}

	public int getMenuKey() {
		return menuKey;
	}

	public void setMenuKey(int menuKey) {
		this.menuKey = menuKey;
	}

	public int getAdvanceDay() {
		return advanceDay;
	}

	public void setAdvanceDay(int advanceDay) {
		this.advanceDay = advanceDay;
	}

	public String getBookDate() {
		return bookDate;
	}

	public void setBookDate(String bookDate) {
		this.bookDate = bookDate;
	}

	public int getMealDay() {
		return mealDay;
	}

	public void setMealDay(int mealDay) {
		this.mealDay = mealDay;
	}

	/**
	 * Copies primitive and string fields and rebuilds garnish by recursive copies. Every other
	 * reference, including attribute maps, groupList, specialDishes and parent, is shared with the
	 * original. Fields it never sets keep their defaults in the copy: mainOption, extraOptions,
	 * omnivorous, attrComboMap, extraAttrComboMap, dishNo, intro, dishUnit and vipPrice. Section
	 * header state is not carried either, because the copy comes from the no-argument constructor.
	 */
	public MenuDishBean copyBean() {
		MenuDishBean menuDishBean = new MenuDishBean();
		menuDishBean.setClassificationId(this.getClassificationId());
		menuDishBean.setClassificationName(this.getClassificationName());
		menuDishBean.setDishId(this.getDishId());
		menuDishBean.setCount_in_cart(this.getCount_in_cart());
		menuDishBean.setIsLimit(this.getIsLimit());
		menuDishBean.setResidualQuantity(this.getResidualQuantity());
		menuDishBean.setRemainderNumber(this.getRemainderNumber());
		menuDishBean.setUnit(this.getUnit());
		menuDishBean.setIsBelongCombo(this.getIsBelongCombo());
		menuDishBean.setIsSpecialty(this.getIsSpecialty());
		menuDishBean.setType(this.getType());
		menuDishBean.setAttrCombo(this.getAttrCombo());
		menuDishBean.setExtraAttrCombo(this.getExtraAttrCombo());
		menuDishBean.setAttributes(this.getAttributes());
		menuDishBean.setAttrPriceMap(this.getAttrPriceMap());
		menuDishBean.setDishListId(this.getDishListId());
		// Only a non-empty garnish is rebuilt. If the original holds an empty list, the copy's
		// garnish stays null.
		if (this.getGarnish() != null && this.getGarnish().size() > 0) {
			List<MenuDishBean> menuDishBeanList = new ArrayList<>();
			for (MenuDishBean menuDishBean1 : this.getGarnish()) {
				menuDishBeanList.add(menuDishBean1.copyBean());
			}
			menuDishBean.setGarnish(menuDishBeanList);
		}
		menuDishBean.setGroupList(this.getGroupList());
		// Copying through getPrice turns a null price into "0" in the copy.
		menuDishBean.setPrice(this.getPrice());
		menuDishBean.setLowestPrice(this.getLowestPrice());
		menuDishBean.setName(this.getName());
		// The copy keeps the original parent, not a copy of it.
		menuDishBean.setParent(this.getParent());
		menuDishBean.setNote(this.getNote());
		menuDishBean.setShowType(this.getShowType());
		menuDishBean.setSortLetters(this.getSortLetters());
		menuDishBean.setSubDish(this.isSubDish());
		menuDishBean.setServingInfo(this.getServingInfo());
		menuDishBean.setServingId(this.getServingId());
		menuDishBean.setSort(this.getSort());
		menuDishBean.setIsChosse(this.isChosse());
		menuDishBean.setDishType(this.getDishType());
		menuDishBean.setIsLimit(this.getIsLimit());
		menuDishBean.setResidualQuantity(this.getResidualQuantity());
		menuDishBean.setDailySupplies(this.getDailySupplies());
		menuDishBean.setTodayAddSupplies(this.getTodayAddSupplies());
		menuDishBean.setSales(this.getSales());
		menuDishBean.setDishPic(this.getDishPic());
		menuDishBean.setIsScale(this.getIsScale());
		menuDishBean.setIsSoldOut(this.getIsSoldOut());
		menuDishBean.setSpecialDishes(this.getSpecialDishes());
		menuDishBean.setOriginalPrice(this.getOriginalPrice());
		menuDishBean.setPresentPrice(this.getPresentPrice());
		menuDishBean.setIsShare(this.getIsShare());
		menuDishBean.setSpecialAttrCombos(this.getSpecialAttrCombos());
		menuDishBean.setTimeType(this.getTimeType());
		menuDishBean.setStartTime(this.getStartTime());
		menuDishBean.setEndTime(this.getEndTime());
		menuDishBean.setIsHolidayUse(this.getIsHolidayUse());
		menuDishBean.setIsWeekendUse(this.getIsWeekendUse());
		menuDishBean.setMaxSalesNum(this.getMaxSalesNum());
		menuDishBean.setIsCurrentUsable(this.getIsCurrentUsable());
		menuDishBean.setIsSpecialPriceDish(this.isSpecialPriceDish());
		menuDishBean.setSpecialId(this.getSpecialId());
		menuDishBean.setsAttributes(this.getsAttributes());
		menuDishBean.setsAttributesList(this.getsAttributesList());
		menuDishBean.setsAttrPriceMap(this.getsAttrPriceMap());
		menuDishBean.setSpecial_count_in_cart(this.getSpecial_count_in_cart());
		menuDishBean.setSpecial_count_in_view(this.getSpecial_count_in_view());
		menuDishBean.setUnavailableType(this.getUnavailableType());
		menuDishBean.setSpecialSort(this.getSpecialSort());
		menuDishBean.setWeighable(this.getWeighable());
		menuDishBean.setAttrVipPriceMap(this.getAttrVipPriceMap());
		menuDishBean.setMenuKey(this.getMenuKey());
		menuDishBean.setAdvanceDay(this.getAdvanceDay());
		menuDishBean.setBookDate(this.getBookDate());
		menuDishBean.setMealDay(this.getMealDay());
		return menuDishBean;
	}

	/**
	 * Appends fields in a fixed order with no separators, so values can run together: dishId "12"
	 * with name "3" and dishId "1" with name "23" both begin with "123". Null strings appear as
	 * "null". Fields copied by copyBean but absent here, such as the special-price offer fields,
	 * do not affect the result.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(dishId);
		sb.append(name);
		sb.append(unit);
		sb.append(isBelongCombo);
		sb.append(isSpecialty);
		sb.append(price);
		sb.append(lowestPrice);
		sb.append(type);
		sb.append(count_in_cart);
		// Entries are appended in the map's own iteration order, so two maps with equal entries
		// give the same text only if their implementation orders keys alike.
		if (this.attrPriceMap != null && attrPriceMap.size() > 0) {
			for (String key : attrPriceMap.keySet()) {
				sb.append(key + attrPriceMap.get(key));
			}
		}
		if (this.attributes != null && attributes.size() > 0) {
			for (PropsBean item : attributes.values()) {
				sb.append(item.toString());
			}
		}
		// Each side's whole string is nested in, recursing through its own garnish.
		if (this.garnish != null && garnish.size() > 0) {
			for (MenuDishBean item : garnish) {
				sb.append(item.toString());
			}
		}
		// Only group ids are appended, so choices inside a group do not change the result. Each
		// group needs a non-null id here.
		if (this.groupList != null && groupList.size() > 0) {
			//自选套餐只取分组id
			for (MenuGroupBean item : groupList) {
				sb.append(item.getId().toString());
			}
		}
		sb.append(attrCombo);
		sb.append(attrComboMap);
		sb.append(extraAttrCombo);
		sb.append(extraAttrComboMap);
		sb.append(isSubDish);
		sb.append(showType);
		sb.append(note);
		sb.append(dishNo);
		sb.append(isScale);
		sb.append(isSoldOut);
		sb.append(weighable);
		sb.append(dishType);
		sb.append(isLimit);
		sb.append(residualQuantity);
		sb.append(remainderNumber);
		sb.append(dailySupplies);
		sb.append(todayAddSupplies);
		sb.append(sales);
		sb.append(dishPic);
		sb.append(intro);
		sb.append(dishListId);
		sb.append(sortLetters);
		sb.append(sort);
		sb.append(isChosse);
		sb.append(omnivorous);
		sb.append(classificationId);
		sb.append(classificationName);
		sb.append(menuKey);
		sb.append(advanceDay);
		sb.append(bookDate);
		sb.append(mealDay);
		return sb.toString();
	}

}
