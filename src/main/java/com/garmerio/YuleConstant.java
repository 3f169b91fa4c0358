/*
 * Lists the supported carriers, each with an int pay code type; China Mobile's is 1.
 */
package com.garmerio;

public class YuleConstant {
	public enum Telecom_Type {
		CHINA_MOBILE(1);

		public final int payCodeType;

		Telecom_Type(int payCodeType) {
			this.payCodeType = payCodeType;
		}
	}
}
