/*
 * Serializes as a bare JSON array of strings, built as a copy of the given collection.
 */
package cn.aldevia.estate.api.models.informationapi.request;

import java.util.ArrayList;
import java.util.Collection;

public class RequestInformationSetInformationRead extends ArrayList<String> {

	public RequestInformationSetInformationRead(Collection<? extends String> collection) {
		super(collection);
	}
}
