/*
 * Shared base for user builders that turns SaasUserData into ResourceAttributes. It writes a
 * derived activation value, picks the allowed attribute keys the user actually has, and then fills
 * those keys with the user's full value lists. The constructor fixes the activation attribute name
 * and its polarity for each instance.
 */
package com.teltatec.prov.saas.pingidforcustomers.request;

import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.resource.ResourceAttributes;
import com.teltatec.provisioner.sdk.SaasUserData;

import java.util.List;
import java.util.Set;

public abstract class UserRequestBuilder {
	private String activationAttributeName;
	private boolean activeState; 
	
	protected UserRequestBuilder(String activationAttributeName,
								boolean activeState) {
		this.activationAttributeName = activationAttributeName;
		this.activeState = activeState;
	}

	protected ResourceAttributes buildAttributes(SaasUserData saasUserData,
										Attributes attributes) {
		String isActiveValue = null;
		ResourceAttributes userAttributes = new ResourceAttributes();

		// With activeState true the value mirrors isAccountEnabled, so an enabled account gives
		// "true". With activeState false it is inverted, so an enabled account gives "false".
		if (activeState) {
			isActiveValue = saasUserData.isAccountEnabled() + "";
		} else {
			isActiveValue = !saasUserData.isAccountEnabled() + "";
		}
		// Writing the value into saasUserData changes the caller's object, and it also lets
		// populate find this key and copy its value.
		saasUserData.addAttribute(activationAttributeName, isActiveValue);
		userAttributes.add(activationAttributeName, isActiveValue);

		for (String attributeKey : attributes.keySet()) {
			if (attributeExistsInSaasUserData(saasUserData, attributeKey)) {
				// Placeholder entry, so that populate's null check selects this key.
				userAttributes.add(attributeKey, new String());
			}
		}
		userAttributes = populate(saasUserData, userAttributes);
		return userAttributes;
	}

	/**
	 * Copies values only for keys already present in userAttributes, and copies every value of
	 * each key rather than just the first.
	 */
	private ResourceAttributes populate(SaasUserData saasUserData, ResourceAttributes userAttributes) {
		Set<String> attributeKeys = saasUserData.getAttributeMap().keySet();
		for (String key : attributeKeys) {
			if (userAttributes.get(key) != null) {
				userAttributes.add(key, (List) saasUserData.getAttributeValues(key));
			}
		}
		return userAttributes;
	}

	private boolean attributeExistsInSaasUserData(SaasUserData saasUserData,
												String attributeKey) {
		return (saasUserData.getAttributeFirstValue(attributeKey) != null );
	}
}
