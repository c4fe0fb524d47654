/*
 * Turns Chinese text into pinyin with pinyin4j, either as full lowercase syllables without tones
 * or as the first letter of each character's reading. Other characters are left unchanged.
 */
package cn.ixtavel.diancaibao.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {


    /**
     * 将字符串中的中文转化为拼音,其他字符不变
     */
    public static String toPinyin(String inputStr) {
        String str = "";
        char[] tempArr = inputStr.toCharArray();
        //设置汉字拼音输出的格式
        HanyuPinyinOutputFormat formart = new HanyuPinyinOutputFormat();
        //小写
        formart.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        //没有声调
        formart.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        //ü 显示为 v
        formart.setVCharType(HanyuPinyinVCharType.WITH_V);
        for (char arr : tempArr) {
            try {
                // Only chars from U+4E00 to U+9FA5 are converted, and only the first reading is
                // used, so a character with several readings always gets the first one.
                if (Character.toString(arr).matches("[\\u4E00-\\u9FA5]+")) {
                    str = str + PinyinHelper.toHanyuPinyinStringArray(arr, formart)[0];
                } else {
                    str = str + Character.toString(arr);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
                return str;
            }
        }
        return str;
    }

    public static String toPinyinInitials(String inputStr){
        String firstLetterStr = "";
        for (int k =0; k < inputStr.length(); k++) {
            char word = inputStr.charAt(k);
            // The single-argument overload uses the library's default format and returns null for
            // characters with no reading; those characters are copied as they are.
            String[] pyArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pyArray != null) {
                String firstLetter = pyArray[0].charAt(0)+"";
                firstLetterStr += firstLetter;
            } else { // 非汉字字符原样保留
                firstLetterStr += word;
            }
        }
        return firstLetterStr;
    }
 }
