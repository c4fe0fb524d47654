/*
 * Names the listener kinds an action may report to, plus None when none matches. The constants
 * carry no data, so only their identity and declaration order matter.
 */
package com.dorsaza.umsicc.driver;

/**
 * Kind of listener an action reports to, found once from the listener's type.
 */
enum ListenerType {
	None,
	CommunicationListenerType,
	EmvL1CmdListenerType,
	PbocParamSetListenerType,
	PbocTradeListenerType,
	PrintDataNotFixDataListenerType,
	RequestSpecialCardListenerType,
	DecryptKeyByTDMKListenerType,
	ActiveM1CardListenerType,
	AuthM1CardListenerType,
	ReadM1CardDataListenerType,
	WriteM1CardDataListenerType,
	AddDataToM1CardListenerType,
	SubDataFromM1CardListenerType,
	ReadPlainPinListenerType
}
