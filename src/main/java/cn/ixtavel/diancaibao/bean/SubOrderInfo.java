/*
 * Holds one order's fields as a mutable bean, filled either by hand through its setters or by the
 * constructor that converts an OrderInfo. The converting constructor turns each ordered dish into
 * a DishDetail, together with its sub-dishes and its set-meal entries, and each entry's own
 * sub-dishes. copySubOrderInfo builds a second instance whose dish list is rebuilt item by item
 * through copyDishDetial, so the two instances can change their dish lists independently.
 * getCreateTime substitutes the current time when no creation time is stored.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class SubOrderInfo {
	/**
	 * The converting constructor fills both this field and createTime from the same source value;
	 * getCreatedTime returns it raw, with no fallback.
	 */
	public String createdTime;
	public String orderId;
	public String orderNo;
	public List<DishDetail> orderDishList;// 菜品详情
	/**
	 * Copied as the int the source reports, with no mapping.
	 */
	public int isPay;// 是否已支付
	/**
	 * The converting constructor sets both this field and isPrint from the same source value.
	 */
	public String print;// 是否已完成打印
	public String orderSource;// 订单来源
	public String status;// 订单处理状态
	public String createTime;// 订单时间
	public String remark; // 备注说明
	public String operator; // 订单客服
	private String deskNo; // 桌台号
	private String deskType; // 桌台类型
	/**
	 * The converting constructor fills this from the source order's pay discount.
	 */
	private double distance;
	private String isPrint; // 是否有打印操作
	private String orderCategory; // 订单类型
	/**
	 * The converting constructor leaves these three prices unset, so they stay 0.0 until a setter
	 * runs; copySubOrderInfo carries them over.
	 */
	private double payPrice; // 总支付价格
	private double returnPrice; // 订单退菜金额
	private double totalPrice; // 订单总金额

	private String userClickSeatedTime;//点击开始就餐的时间
	private String placeOrderDevice;

	// 标识订单的就餐状态
	private String servingInfo = "";
	// 订单附言
	private String note = "";

	public SubOrderInfo() {
	}

	/**
	 * Expects a non-null info whose dish list, and every sub-dish and set-meal list reached below,
	 * is non-null, since an enhanced for loop over null throws NullPointerException.
	 */
	public SubOrderInfo(OrderInfo info) {
		setCreateTime(info.getCreateTime());
		setOrderId(info.getOrderId());
		setOrderNo(info.getOrderNo());
		List<DishDetail> disheDetails = new ArrayList<>();
		List<DishDetail> disheDetailss;
		// Nesting is read two levels deep, for example one dish with 2 sub-dishes and 1 set-meal
		// entry holding 3 sub-dishes gives one DishDetail whose sub list has 2 items and whose
		// set-meal list has 1 item with a 3-item sub list.
		for (OrderDetailDishList orderDish : info.getDishList()) {
			DishDetail dish = new DishDetail(orderDish);
			// A fresh list is made for each dish so no two dishes share a sub-dish list.
			disheDetailss = new ArrayList<>();
			for (OrderDetailDishList subBean : orderDish.getSubDishList()) {
				disheDetailss.add(new DishDetail(subBean));
			}
			dish.setSubDishList(disheDetailss);
			List<DishDetail> setMealDishList = new ArrayList<>();
			for (OrderDetailDishList combo : orderDish.getSetMealDishList()) {
				DishDetail comboTmp = new DishDetail(combo);
				List<DishDetail> combSubDishs = new ArrayList<>();
				for (OrderDetailDishList combSubDish : combo.getSubDishList()) {
					combSubDishs.add(new DishDetail(combSubDish));
				}
				comboTmp.setSubDishList(combSubDishs);
				setMealDishList.add(comboTmp);
			}
			dish.setSetMealDishList(setMealDishList);
			disheDetails.add(dish);
		}
		setOrderDishList(disheDetails);
		setIsPay(info.getIsPay());
		setPrint(info.getPrint());
		setOrderSource(info.getOrderSource());
		// The order status is stored as text, whatever its source type, via String.valueOf.
		setStatus(String.valueOf(info.getOrderStatus()));
		setCreatedTime(info.getCreateTime());
		setRemark(info.getRemark());
		setOperator(info.getOperator());
		setDeskNo(info.getDeskNo());
		setDeskType(info.getDeskType());
		setDistance(info.getPayDiscount());
		setIsPrint(info.getPrint());
		// Like status, the category is turned into text, so callers compare strings.
		setOrderCategory(String.valueOf(info.getOrderCategory()));
		setUserClickSeatedTime(info.getUserClickSeatedTime());
		setServingInfo(info.getServingInfo());
		setNote(info.getNote());
        setPlaceOrderDevice(info.getPlaceOrderDevice());
	}

    public String getPlaceOrderDevice() {
        return placeOrderDevice;
    }

    public void setPlaceOrderDevice(String placeOrderDevice) {
        this.placeOrderDevice = placeOrderDevice;
    }

    public String getServingInfo() {
        return servingInfo;
    }

    public void setServingInfo(String servingInfo) {
        this.servingInfo = servingInfo;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getCreatedTime() {
		return createdTime;
	}

	public void setCreatedTime(String createdTime) {
		this.createdTime = createdTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public List<DishDetail> getOrderDishList() {
		return orderDishList;
	}

	public void setOrderDishList(List<DishDetail> orderDishList) {
		this.orderDishList = orderDishList;
	}

	public int getIsPay() {
		return isPay;
	}

	public void setIsPay(int isPay) {
		this.isPay = isPay;
	}

	public String getPrint() {
		return print;
	}

	public void setPrint(String print) {
		this.print = print;
	}

	public String getOrderSource() {
		return orderSource;
	}

	public void setOrderSource(String orderSource) {
		this.orderSource = orderSource;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * When the field is null, this returns the current time from DateUtils without storing it, so
	 * repeated calls can return different values; toString and copySubOrderInfo still see the raw
	 * null.
	 */
	public String getCreateTime() {
		if (createTime == null) {
			return DateUtils.getNowDateTime();
		}
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getDeskNo() {
		return deskNo;
	}

	public void setDeskNo(String deskNo) {
		this.deskNo = deskNo;
	}

	public String getDeskType() {
		return deskType;
	}

	public void setDeskType(String deskType) {
		this.deskType = deskType;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public String getIsPrint() {
		return isPrint;
	}

	public void setIsPrint(String isPrint) {
		this.isPrint = isPrint;
	}

	public String getOrderCategory() {
		return orderCategory;
	}

	public void setOrderCategory(String orderCategory) {
		this.orderCategory = orderCategory;
	}

	public double getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(double payPrice) {
		this.payPrice = payPrice;
	}

	public double getReturnPrice() {
		return returnPrice;
	}

	public void setReturnPrice(double returnPrice) {
		this.returnPrice = returnPrice;
	}

	public double getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(double totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getUserClickSeatedTime() {
		return userClickSeatedTime;
	}

	public void setUserClickSeatedTime(String userClickSeatedTime) {
		this.userClickSeatedTime = userClickSeatedTime;
	}

	@Override
	public String toString() {
		// Prints raw field values, so a null createTime shows as null here even though
		// getCreateTime would return the current time.
		return "SubOrderInfo{" +
				"createdTime='" + createdTime + '\'' +
				", orderId='" + orderId + '\'' +
				", orderNo='" + orderNo + '\'' +
				", orderDishList=" + (orderDishList == null ? null : orderDishList.toString()) +
				", isPay=" + isPay +
				", print='" + print + '\'' +
				", orderSource='" + orderSource + '\'' +
				", status='" + status + '\'' +
				", createTime='" + createTime + '\'' +
				", remark='" + remark + '\'' +
				", operator='" + operator + '\'' +
				", deskNo='" + deskNo + '\'' +
				", deskType='" + deskType + '\'' +
				", distance=" + distance +
				", isPrint='" + isPrint + '\'' +
				", orderCategory='" + orderCategory + '\'' +
				", payPrice=" + payPrice +
				", returnPrice=" + returnPrice +
				", totalPrice=" + totalPrice +
				", userClickSeatedTime='" + userClickSeatedTime + '\'' +
				", servingInfo='" + servingInfo + '\'' +
				", note='" + note + '\'' +
				'}';
	}

	/**
	 * The copy always gets a new list, and a null dish list on this instance becomes an empty list
	 * in the copy. Every other field is assigned as it stands, so a null createTime stays null in
	 * the copy.
	 */
	public SubOrderInfo copySubOrderInfo() {
		SubOrderInfo subOrderInfo = new SubOrderInfo();
		subOrderInfo.setCreatedTime(createdTime);
		subOrderInfo.setOrderId(orderId);
		subOrderInfo.setOrderNo(orderNo);
		List<DishDetail> dishDetails = new ArrayList<>();
		if (this.getOrderDishList() != null) {
			for (DishDetail dishDetail : this.getOrderDishList()) {
				dishDetails.add(dishDetail.copyDishDetial());
			}
		}
		subOrderInfo.setOrderDishList(dishDetails);
		subOrderInfo.setIsPay(isPay);
		subOrderInfo.setPrint(print);
		subOrderInfo.setOrderSource(orderSource);
		subOrderInfo.setStatus(status);
		subOrderInfo.setCreateTime(createTime);
		subOrderInfo.setRemark(remark);
		subOrderInfo.setOperator(operator);
		subOrderInfo.setDeskNo(deskNo);
		subOrderInfo.setDeskType(deskType);
		subOrderInfo.setDistance(distance);
		subOrderInfo.setIsPrint(isPrint);
		subOrderInfo.setOrderCategory(orderCategory);
		subOrderInfo.setPayPrice(payPrice);
		subOrderInfo.setReturnPrice(returnPrice);
		subOrderInfo.setTotalPrice(totalPrice);
		subOrderInfo.setUserClickSeatedTime(userClickSeatedTime);
		subOrderInfo.setServingInfo(servingInfo);
		subOrderInfo.setNote(note);
		subOrderInfo.setPlaceOrderDevice(placeOrderDevice);
		return subOrderInfo;
	}
}
