/*
 * Serializable desk model that converts both ways with the generated
 * GetOrderDetailResultRespMsg.DeskInfo message. toPB copies the scalar fields and turns deskType
 * from text into an int, then converts each order and reservation entry through that entry's own
 * toPB. The constructor that takes a message does the reverse and builds the two lists only when
 * the message has entries. deskId, deskNo and deskType carry Gson's @Expose, so a Gson set to
 * require that annotation writes only those three.
 */
package cn.ixtavel.diancaibao.bean;

import cn.ixtavel.diancaibao.msg.GetOrderDetailResultRespMsg;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 台区
 */
public class DeskInfo implements Serializable {
    //区域下辖桌位ID
    @Expose
    private String deskId;

    //状态
    private int status;

    //总消费额
    private int count;

    @Expose
    private String deskNo;//台号

    @Expose
    private String deskType;//台类型

    /**
     * Stays null unless a setter or the message constructor supplies entries; code that reads it
     * must handle null as well as empty.
     */
    private List<DeskOrderInfo> orderInfoList;

    private List<DeskReserveInfo> reservationList;

    //是否选中
    private boolean isCheck;


    /**
     * Sets only the desk number and the selected flag; deskType stays null, so toPB cannot run on
     * this object until setDeskType supplies a numeric string.
     */
    public DeskInfo(String desk, boolean ischeck) {
        this.deskNo = desk;
        this.isCheck = ischeck;
    }

    public DeskInfo() {
    }

    public String getDeskId() {
        return deskId;
    }

    public void setDeskId(String deskId) {
        this.deskId = deskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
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

    public List<DeskOrderInfo> getOrderInfoList() {
        return orderInfoList;
    }

    public void setOrderInfoList(List<DeskOrderInfo> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public List<DeskReserveInfo> getReservationList() {
        return reservationList;
    }

    public void setReservationList(List<DeskReserveInfo> reservationList) {
        this.reservationList = reservationList;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }



    public GetOrderDetailResultRespMsg.DeskInfo toPB(){
        GetOrderDetailResultRespMsg.DeskInfo.Builder builder = GetOrderDetailResultRespMsg.DeskInfo.newBuilder();
        builder.setDeskId(deskId);
        builder.setCount(count);
        builder.setDeskNo(deskNo);
        // deskType must hold a decimal integer string such as "3"; a null or non-numeric value
        // makes Integer.parseInt throw NumberFormatException and stops the build.
        builder.setDeskType(Integer.parseInt(deskType));
        builder.setStatus(status);
        // A null or empty list adds nothing, so the message's repeated order field is left empty.
        if (orderInfoList != null && orderInfoList.size() > 0){
            for (DeskOrderInfo orderInfo : orderInfoList){
                builder.addOrderInfoList(orderInfo.toPB());
            }
        }
        if (reservationList != null && reservationList.size() > 0){
            for (DeskReserveInfo orderInfo : reservationList){
                builder.addReservationList(orderInfo.toPB());
            }
        }
        return builder.build();
    }

    public DeskInfo(GetOrderDetailResultRespMsg.DeskInfo deskInfo){
        // The int desk type is stored as its decimal text, so 3 becomes "3", which toPB parses
        // back to 3.
        setDeskType(""+deskInfo.getDeskType());
        setDeskNo(deskInfo.getDeskNo());
        setDeskId(deskInfo.getDeskId());
        setCount(deskInfo.getCount());
        setStatus(deskInfo.getStatus());
        // When the message has no order entries the list is not replaced, so on a new object
        // orderInfoList stays null rather than empty.
        if (deskInfo.getOrderInfoListList() != null && deskInfo.getOrderInfoListList().size() > 0){
            List<DeskOrderInfo> orderInfoList = new ArrayList<>();
            for (GetOrderDetailResultRespMsg.DeskOrderInfo pbOrderInfo : deskInfo.getOrderInfoListList()){
                orderInfoList.add(new DeskOrderInfo(pbOrderInfo));
            }
            setOrderInfoList(orderInfoList);
        }

        // Reservations follow the same rule: no entries leaves reservationList null, otherwise
        // each entry becomes a new DeskReserveInfo in message order.
        if (deskInfo.getReservationListList() != null && deskInfo.getReservationListList().size() > 0){
            List<DeskReserveInfo> orderInfoList = new ArrayList<>();
            for (GetOrderDetailResultRespMsg.DeskReserveInfo pbOrderInfo : deskInfo.getReservationListList()){
                orderInfoList.add(new DeskReserveInfo(pbOrderInfo));
            }
            setReservationList(orderInfoList);
        }
    }

}
