/*
 * A class with no fields or methods, kept by name for ProGuard.
 */
package com.zaltetia.management.data;

import proguard.annotation.Keep;
import proguard.annotation.KeepName;

@Keep
@KeepName
public class Field {
}
