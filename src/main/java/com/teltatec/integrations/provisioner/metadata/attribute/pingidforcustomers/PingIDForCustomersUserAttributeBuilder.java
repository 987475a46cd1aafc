/*
 * Builds the user schema that the connector reports, as one freshly created Attributes collection
 * per call to build(), with no state shared between calls. Thirteen StringAttribute entries are
 * created, each named by a ResourceFieldKey label and display label and each with its flags set
 * explicitly. They are added in a fixed order: username, status, first and last name, then three
 * SMS numbers, three emails and three voice numbers. Only username, status, the two names and the
 * first entry of each numbered group are linked to a ReferenceAttribute key.
 */
package com.teltatec.integrations.provisioner.metadata.attribute.pingidforcustomers;

import com.teltatec.integrations.provisioner.pingidforcustomers.ResourceFieldKey;
import com.teltatec.integrations.provisioner.pingidforcustomers.StatusKey;
import com.teltatec.io.cpl.pingidforcustomers.metadata.Attributes;
import com.teltatec.io.cpl.pingidforcustomers.metadata.ReferenceAttribute;
import com.teltatec.io.cpl.pingidforcustomers.metadata.StringAttribute;

/**
 * Builds the set of user attributes for PingID for Customers.
 *
 */
public class PingIDForCustomersUserAttributeBuilder implements AttributeBuilder {

	/**
	 * Returns a new Attributes instance on every call, so callers can change the result without
	 * affecting later calls. The entries are added one after another, and the order of the add
	 * calls is the order in which they appear in the collection.
	 */
	@Override
	public Attributes build() {

		// report attributes in use by this connector
		Attributes userAttributes = new Attributes();

		// username (required)
		StringAttribute username = new StringAttribute(ResourceFieldKey.USERNAME.getLabel());
		username.setCreatable(true);
		username.setDefaultedOnCreate(false);
		username.setDerived(false);
		username.setDisplayName(ResourceFieldKey.USERNAME.getDisplayLabel());
		username.setDistinguishingAttribute(true);
		username.setOrdered(false);
		// Minimum and maximum value counts of 1 mean exactly one value, and setNillable(false)
		// below rules out a null one.
		username.setMaxNumberOfValues(1);
		username.setMinNumberOfValues(1);
		username.setNillable(false);
		// Links username to the USERNAME reference key, and each mapped field below uses its own
		// reference key.
		username.setReferenceAttribute(ReferenceAttribute.USERNAME.getKey());
		username.setRequiredOnCreate(true);
		username.setRequiredOnUpdate(true);
		username.setSensitive(false);
		username.setUpdateable(false);
		username.setUnique(true);
		username.setCaseSensitive(false);
		// Length bounds of 1 to 100 reject the empty string; together with the single required
		// value, a username is never blank.
		username.setMinLength(1);
		username.setMaxLength(100);
		userAttributes.add(username);

		// status (required on update, not creatable, defaults to ACTIVE on create)
		StringAttribute status = new StringAttribute(ResourceFieldKey.STATUS.getLabel());
		status.setCreatable(false);
		status.setDefaultedOnCreate(true);
		status.setDerived(false);
		status.setDisplayName(ResourceFieldKey.STATUS.getDisplayLabel());
		status.setDistinguishingAttribute(false);
		status.setOrdered(false);
		status.setMaxNumberOfValues(1);
		status.setMinNumberOfValues(1);
		status.setNillable(false);
		// Values are limited to the ACTIVE, SUSPENDED and NOT_ACTIVE keys, and the default set
		// below is ACTIVE, one of these three.
		final String[] picklistValues = { StatusKey.ACTIVE.getKey(), StatusKey.SUSPENDED.getKey(),
				StatusKey.NOT_ACTIVE.getKey() };
		status.setPicklistValues(picklistValues);
		// Maps status to the ACTIVE reference key rather than to a reference key named after
		// status.
		status.setReferenceAttribute(ReferenceAttribute.ACTIVE.getKey());
		status.setRequiredOnCreate(false);
		// Required on update but not on create, the mirror image of the defaulting above: a create
		// may omit status, while an update must send it.
		status.setRequiredOnUpdate(true);
		status.setSensitive(false);
		status.setUpdateable(true);
		status.setUnique(false);
		// Status is marked case sensitive, while username and the contact fields are not.
		status.setCaseSensitive(true);
		status.setDefaultValue(StatusKey.ACTIVE.getKey());
		// Any key added to the picklist must also have a length between 6 and 10, or the picklist
		// and the length limits would disagree.
		status.setMinLength(6);
		status.setMaxLength(10);
		userAttributes.add(status);

		// first name (optional)
		StringAttribute firstName = new StringAttribute(ResourceFieldKey.FIRST_NAME.getLabel());
		firstName.setCreatable(true);
		firstName.setDefaultedOnCreate(false);
		firstName.setDerived(false);
		firstName.setDisplayName(ResourceFieldKey.FIRST_NAME.getDisplayLabel());
		firstName.setDistinguishingAttribute(false);
		firstName.setOrdered(false);
		firstName.setMaxNumberOfValues(1);
		// A minimum of 0 values plus nillable makes first name fully optional: it may be left out
		// or set to null, on create and on update.
		firstName.setMinNumberOfValues(0);
		firstName.setNillable(true);
		firstName.setReferenceAttribute(ReferenceAttribute.GIVEN_NAME.getKey());
		firstName.setRequiredOnCreate(false);
		firstName.setRequiredOnUpdate(false);
		firstName.setSensitive(false);
		firstName.setUpdateable(true);
		firstName.setUnique(false);
		firstName.setCaseSensitive(true);
		firstName.setMinLength(0);
		// Both name fields are capped at 64 characters, while username allows up to 100.
		firstName.setMaxLength(64);
		userAttributes.add(firstName);

		// last name (optional)
		StringAttribute lastName = new StringAttribute(ResourceFieldKey.LAST_NAME.getLabel());
		lastName.setCreatable(true);
		lastName.setDefaultedOnCreate(false);
		lastName.setDerived(false);
		lastName.setDisplayName(ResourceFieldKey.LAST_NAME.getDisplayLabel());
		lastName.setDistinguishingAttribute(false);
		lastName.setOrdered(false);
		lastName.setMaxNumberOfValues(1);
		lastName.setMinNumberOfValues(0);
		lastName.setNillable(true);
		lastName.setReferenceAttribute(ReferenceAttribute.FAMILY_NAME.getKey());
		lastName.setRequiredOnCreate(false);
		lastName.setRequiredOnUpdate(false);
		lastName.setSensitive(false);
		lastName.setUpdateable(true);
		lastName.setUnique(false);
		lastName.setCaseSensitive(true);
		lastName.setMinLength(0);
		lastName.setMaxLength(64);
		userAttributes.add(lastName);
		
		// SMS number 1 (optional)
		StringAttribute smsNumber1 = new StringAttribute(ResourceFieldKey.SMS_NUMBER_1.getLabel());
		smsNumber1.setCreatable(true);
		smsNumber1.setDefaultedOnCreate(false);
		smsNumber1.setDerived(false);
		smsNumber1.setDisplayName(ResourceFieldKey.SMS_NUMBER_1.getDisplayLabel());
		smsNumber1.setDistinguishingAttribute(false);
		smsNumber1.setOrdered(false);
		smsNumber1.setMaxNumberOfValues(1);
		smsNumber1.setMinNumberOfValues(0);
		smsNumber1.setNillable(true);
		// Only the first SMS number maps to a reference key (MOBILE_PHONE); numbers 2 and 3 make
		// no setReferenceAttribute call.
		smsNumber1.setReferenceAttribute(ReferenceAttribute.MOBILE_PHONE.getKey());
		smsNumber1.setRequiredOnCreate(false);
		smsNumber1.setRequiredOnUpdate(false);
		smsNumber1.setSensitive(false);
		smsNumber1.setUpdateable(true);
		smsNumber1.setUnique(false);
		smsNumber1.setCaseSensitive(false);
		// No maximum length is set for any SMS, email or voice field, unlike the name and status
		// fields, so only the minimum of 0 is set here.
		smsNumber1.setMinLength(0);
		userAttributes.add(smsNumber1);
		
		// SMS number 2 (optional)
		StringAttribute smsNumber2 = new StringAttribute(ResourceFieldKey.SMS_NUMBER_2.getLabel());
		smsNumber2.setCreatable(true);
		smsNumber2.setDefaultedOnCreate(false);
		smsNumber2.setDerived(false);
		smsNumber2.setDisplayName(ResourceFieldKey.SMS_NUMBER_2.getDisplayLabel());
		smsNumber2.setDistinguishingAttribute(false);
		smsNumber2.setOrdered(false);
		smsNumber2.setMaxNumberOfValues(1);
		smsNumber2.setMinNumberOfValues(0);
		smsNumber2.setNillable(true);
		// setReferenceAttribute is not called for this entry, so it has no reference mapping set.
		smsNumber2.setRequiredOnCreate(false);
		smsNumber2.setRequiredOnUpdate(false);
		smsNumber2.setSensitive(false);
		smsNumber2.setUpdateable(true);
		smsNumber2.setUnique(false);
		smsNumber2.setCaseSensitive(false);
		smsNumber2.setMinLength(0);
		userAttributes.add(smsNumber2);
		
		// SMS number 3 (optional)
		StringAttribute smsNumber3 = new StringAttribute(ResourceFieldKey.SMS_NUMBER_3.getLabel());
		smsNumber3.setCreatable(true);
		smsNumber3.setDefaultedOnCreate(false);
		smsNumber3.setDerived(false);
		smsNumber3.setDisplayName(ResourceFieldKey.SMS_NUMBER_3.getDisplayLabel());
		smsNumber3.setDistinguishingAttribute(false);
		smsNumber3.setOrdered(false);
		smsNumber3.setMaxNumberOfValues(1);
		smsNumber3.setMinNumberOfValues(0);
		smsNumber3.setNillable(true);
		// Same as SMS number 2, with no reference mapping and only a minimum length set.
		smsNumber3.setRequiredOnCreate(false);
		smsNumber3.setRequiredOnUpdate(false);
		smsNumber3.setSensitive(false);
		smsNumber3.setUpdateable(true);
		smsNumber3.setUnique(false);
		smsNumber3.setCaseSensitive(false);
		smsNumber3.setMinLength(0);
		userAttributes.add(smsNumber3);		
		
		// email 1 (optional)
		StringAttribute email1 = new StringAttribute(ResourceFieldKey.EMAIL_1.getLabel());
		email1.setCreatable(true);
		email1.setDefaultedOnCreate(false);
		email1.setDerived(false);
		email1.setDisplayName(ResourceFieldKey.EMAIL_1.getDisplayLabel());
		email1.setDistinguishingAttribute(false);
		email1.setOrdered(false);
		email1.setMaxNumberOfValues(1);
		email1.setMinNumberOfValues(0);
		email1.setNillable(true);
		// Only the first email maps to a reference key (WORK_EMAIL); emails 2 and 3 carry none.
		email1.setReferenceAttribute(ReferenceAttribute.WORK_EMAIL.getKey());
		email1.setRequiredOnCreate(false);
		email1.setRequiredOnUpdate(false);
		email1.setSensitive(false);
		email1.setUpdateable(true);
		email1.setUnique(false);
		email1.setCaseSensitive(false);
		email1.setMinLength(0);
		userAttributes.add(email1);	
		
		// email 2 (optional)
		StringAttribute email2 = new StringAttribute(ResourceFieldKey.EMAIL_2.getLabel());
		email2.setCreatable(true);
		email2.setDefaultedOnCreate(false);
		email2.setDerived(false);
		email2.setDisplayName(ResourceFieldKey.EMAIL_2.getDisplayLabel());
		email2.setDistinguishingAttribute(false);
		email2.setOrdered(false);
		email2.setMaxNumberOfValues(1);
		email2.setMinNumberOfValues(0);
		email2.setNillable(true);
		// Like the other secondary contact slots, email 2 has no reference mapping, so only the
		// first slot of each group is mapped.
		email2.setRequiredOnCreate(false);
		email2.setRequiredOnUpdate(false);
		email2.setSensitive(false);
		email2.setUpdateable(true);
		email2.setUnique(false);
		email2.setCaseSensitive(false);
		email2.setMinLength(0);
		userAttributes.add(email2);	
		
		// email 3 (optional)
		StringAttribute email3 = new StringAttribute(ResourceFieldKey.EMAIL_3.getLabel());
		email3.setCreatable(true);
		email3.setDefaultedOnCreate(false);
		email3.setDerived(false);
		email3.setDisplayName(ResourceFieldKey.EMAIL_3.getDisplayLabel());
		email3.setDistinguishingAttribute(false);
		email3.setOrdered(false);
		email3.setMaxNumberOfValues(1);
		email3.setMinNumberOfValues(0);
		email3.setNillable(true);
		// Email 3 follows the same optional, single-valued, nillable pattern as email 2.
		email3.setRequiredOnCreate(false);
		email3.setRequiredOnUpdate(false);
		email3.setSensitive(false);
		email3.setUpdateable(true);
		email3.setUnique(false);
		email3.setCaseSensitive(false);
		email3.setMinLength(0);
		userAttributes.add(email3);	
		
		// voice phone 1 (optional)
		StringAttribute voiceNumber1 = new StringAttribute(ResourceFieldKey.VOICE_NUMBER_1.getLabel());
		voiceNumber1.setCreatable(true);
		voiceNumber1.setDefaultedOnCreate(false);
		voiceNumber1.setDerived(false);
		voiceNumber1.setDisplayName(ResourceFieldKey.VOICE_NUMBER_1.getDisplayLabel());
		voiceNumber1.setDistinguishingAttribute(false);
		voiceNumber1.setOrdered(false);
		voiceNumber1.setMaxNumberOfValues(1);
		voiceNumber1.setMinNumberOfValues(0);
		voiceNumber1.setNillable(true);
		// Only the first voice number maps to a reference key (WORK_PHONE).
		voiceNumber1.setReferenceAttribute(ReferenceAttribute.WORK_PHONE.getKey());
		voiceNumber1.setRequiredOnCreate(false);
		voiceNumber1.setRequiredOnUpdate(false);
		voiceNumber1.setSensitive(false);
		voiceNumber1.setUpdateable(true);
		voiceNumber1.setUnique(false);
		voiceNumber1.setCaseSensitive(false);
		voiceNumber1.setMinLength(0);
		userAttributes.add(voiceNumber1);	
		
		// voice phone 2 (optional)
		StringAttribute voiceNumber2 = new StringAttribute(ResourceFieldKey.VOICE_NUMBER_2.getLabel());
		voiceNumber2.setCreatable(true);
		voiceNumber2.setDefaultedOnCreate(false);
		voiceNumber2.setDerived(false);
		voiceNumber2.setDisplayName(ResourceFieldKey.VOICE_NUMBER_2.getDisplayLabel());
		voiceNumber2.setDistinguishingAttribute(false);
		voiceNumber2.setOrdered(false);
		voiceNumber2.setMaxNumberOfValues(1);
		voiceNumber2.setMinNumberOfValues(0);
		voiceNumber2.setNillable(true);
		// Voice numbers 2 and 3 make no setReferenceAttribute call and keep the optional,
		// single-valued, nillable settings.
		voiceNumber2.setRequiredOnCreate(false);
		voiceNumber2.setRequiredOnUpdate(false);
		voiceNumber2.setSensitive(false);
		voiceNumber2.setUpdateable(true);
		voiceNumber2.setUnique(false);
		voiceNumber2.setCaseSensitive(false);
		voiceNumber2.setMinLength(0);
		userAttributes.add(voiceNumber2);	
		
		// voice phone 3 (optional)
		StringAttribute voiceNumber3 = new StringAttribute(ResourceFieldKey.VOICE_NUMBER_3.getLabel());
		voiceNumber3.setCreatable(true);
		voiceNumber3.setDefaultedOnCreate(false);
		voiceNumber3.setDerived(false);
		voiceNumber3.setDisplayName(ResourceFieldKey.VOICE_NUMBER_3.getDisplayLabel());
		voiceNumber3.setDistinguishingAttribute(false);
		voiceNumber3.setOrdered(false);
		voiceNumber3.setMaxNumberOfValues(1);
		voiceNumber3.setMinNumberOfValues(0);
		voiceNumber3.setNillable(true);
		voiceNumber3.setRequiredOnCreate(false);
		voiceNumber3.setRequiredOnUpdate(false);
		voiceNumber3.setSensitive(false);
		voiceNumber3.setUpdateable(true);
		voiceNumber3.setUnique(false);
		voiceNumber3.setCaseSensitive(false);
		voiceNumber3.setMinLength(0);
		userAttributes.add(voiceNumber3);	
		
		// The collection holds all thirteen attributes in the order they were added.
		return userAttributes;
	}

}
