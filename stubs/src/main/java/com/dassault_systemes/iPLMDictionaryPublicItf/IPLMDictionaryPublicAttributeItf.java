/* Stand-in for the host dictionary's attribute: its authorized values. */
package com.dassault_systemes.iPLMDictionaryPublicItf;

import java.util.List;

import matrix.db.Context;
import matrix.util.MatrixException;

public interface IPLMDictionaryPublicAttributeItf {
    List<String> getAuthorizedValues(Context context) throws MatrixException;
}
