/*
 * A core interface with no methods, usable as a registry key.
 */
package com.yymobile.core.sensitivewords;

public interface ISensitiveWordsCore {
}
