// Stand-in for the Hyphenate chat SDK's HyphenateException: the checked exception that reading a
// message attribute can throw (ChatRowRecommend catches it, ChatHelper catches Exception).
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
