/*
 * Names the tracked event types, each with the event string it matches, and offers static checks
 * that compare an event's value with those strings.
 */
package com.cytevex.overseas.advert.modle;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public enum EventTypeEnum {

	/**
	 * REGISTER and CREATE_ROLE share one string, so createRoleEvent also matches REGISTER events,
	 * and getEvents drops the duplicate.
	 */
	REGISTER("createrole"),
	CREATE_ROLE("createrole"),
	SDK_LOGIN("sdk login"),
	FAST_LOGIN("fast login"),
	GAME_LOGIN("gamelogin"),
	ROLE_LOGIN("rolelogin"),
	ACTIVATION("install"),
	PURCHASE("af_purchase"),
	RE_ENGAGEMENT("re-engagement"),
	RE_ATTRIBUTION("re-attribution"),
	LV_2("lv 2");

	private String name;

	EventTypeEnum(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public static List<String> getEvents() {
		return Arrays.stream(EventTypeEnum.values()).map(EventTypeEnum::getName).distinct().collect(Collectors.toList());
	}

	public static boolean roleLoginEvent(AppsFlyerEvent appsFlyerEvent) {
		return ROLE_LOGIN.getName().equals(appsFlyerEvent.getEvent());
	}

	public static boolean createRoleEvent(AppsFlyerEvent appsFlyerEvent) {
		return CREATE_ROLE.getName().equals(appsFlyerEvent.getEvent());
	}

	public static boolean installEvent(AppsFlyerEvent appsFlyerEvent) {
		// Comparisons are exact and case-sensitive; a null event value yields false, but a null
		// argument throws NullPointerException.
		return ACTIVATION.getName().equals(appsFlyerEvent.getEvent()) ||
			RE_ENGAGEMENT.getName().equals(appsFlyerEvent.getEvent()) ||
			RE_ATTRIBUTION.getName().equals(appsFlyerEvent.getEvent());
	}

	public static boolean orderEvent(AppsFlyerEvent appsFlyerEvent) {
		return PURCHASE.getName().equals(appsFlyerEvent.getEvent());
	}
}
