// Stand-in for Google's User Messaging Platform (not served by any registry): a consent form error.
package com.google.android.ump;

public class FormError {
}
