/*
 * Key names for transaction parameters, held as public static fields that are not final, so any
 * code can reassign one and every later lookup then uses the new name.
 */
package unnamed;

public class TransParamKeys {
    public static String orderIdKey = "orderId";
    public static String trackRandomKey = "trackRandom";
    public static String authRandomKey = "authRandom";
    public static String amountKey = "amount";
    public static String terminalTimeKey = "terminalTime";
    public static String identifierKey = "identifier";
    public static String emptyKey="";
    public static String useBinAKey="isUseBINA";
    public static String useBinBKey="isUseBINB";
    public static String needPinKey="isNeedPIN";
    public static String qpsLimitKey="qpsLimit";
    public static String binTablesKey="binTables";
}
