/*
 * Highlights keywords in text. matcherSearchTitle splits a comma-separated keyword list and wraps
 * every regex match of each piece in a ForegroundColorSpan of the given color. Before matching, it
 * uses escapeExprSpecialWord to compare text and piece literally.
 */
package com.eltarix.common_base.util

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.Log
import java.util.regex.Matcher
import java.util.regex.Pattern

class KeywordUtil {
    companion object {
        fun matcherSearchTitle(color: Int, text: String? = "null", keyword: String): SpannableString? {
            // Either input being null or empty returns null; the default text is the four-letter
            // string "null", which counts as content.
            if (text.isOrNull()&& keyword.isOrNull()){
                val array = keyword?.split(",")

            var matcher: Matcher
            val spannableString = SpannableString(text)
            // For text "abcab" and keyword "ab,c", "ab" colors 0–2 and 3–5, and "c" colors 2–3.
            for (i in 0 until array!!.size) {
                //正则表达式符号与特殊字符相加的时候，加转义符号
                if(text!!.let { escapeExprSpecialWord(it).contains(escapeExprSpecialWord(array!![i])) }&& !TextUtils.isEmpty(array[i])){
                    try {
                        // The piece is compiled unescaped, so a malformed pattern such as "("
                        // throws PatternSyntaxException. The catch logs it, leaving that piece
                        // uncolored.
                        val pattern: Pattern = Pattern.compile(array[i])
                        matcher = pattern.matcher(spannableString)
                        while (matcher.find()) {
                            val start: Int = matcher.start()
                            val end: Int = matcher.end()
                            //设置文字的前景色
                            spannableString.setSpan(
                                ForegroundColorSpan(color),
                                start,
                                end,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                    } catch (e: Exception) {
                        Log.e("error","传入的为NULL"+e.toString())
                    }

                }
            }
            return spannableString}else{
              return null
            }
        }


        fun escapeExprSpecialWord(keyword: String): String {
            var keyword = keyword
            if (!TextUtils.isEmpty(keyword)) {
                val fbsArr = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")
                // Backslash is first in the list, so backslashes added for later symbols are not
                // escaped again; e.g. "a.b" becomes "a\.b".
                for (key in fbsArr) {
                    if (keyword.contains(key)) {
                        keyword = keyword.replace(key, "\\" + key)
                    }
                }
            }else{
                keyword=""
            }
            return keyword
        }

    }




}
