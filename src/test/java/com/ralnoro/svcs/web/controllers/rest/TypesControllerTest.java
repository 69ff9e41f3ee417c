/*
 * Registers one notification type and one action type through their services, then checks that
 * /types/notifications and /types/actions each list them as an id and name pair. Each check looks
 * for the exact JSON text in the serialized types array, so it passes whatever other types the
 * list holds, but it depends on the field order id then name.
 */
package com.ralnoro.svcs.web.controllers.rest;

import static com.ralnoro.svcs.web.WebTests.json;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.ralnoro.svcs.identifiers.client.ActionTypeIdentifierService;
import com.ralnoro.svcs.notifications.client.AlertNotificationType;
import com.ralnoro.svcs.notifications.client.AlertNotificationTypesService;
import com.ralnoro.svcs.web.WebConfig;
import com.ralnoro.svcs.web.WebTests;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit.jupiter.web.SpringJUnitWebConfig;
import org.springframework.web.context.WebApplicationContext;

@SpringJUnitWebConfig(WebConfig.class)
class TypesControllerTest {

	@Test
	void listsNotificationAndActionTypes(WebApplicationContext context) throws Exception {
		AlertNotificationType sms = new AlertNotificationType();
		sms.setId(9601);
		sms.setName("SMS");
		context.getBean(AlertNotificationTypesService.class).add(sms);
		context.getBean(ActionTypeIdentifierService.class).register("Escalate", 9602);

		String notifications = json(WebTests.mockMvc(context).perform(get("/types/notifications").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("types").toString();
		// The serialized list is the failure message, so a failed check shows everything the
		// endpoint returned.
		assertTrue(notifications.contains("{\"id\":9601,\"name\":\"SMS\"}"), notifications);
		String actions = json(WebTests.mockMvc(context).perform(get("/types/actions").accept(MediaType.APPLICATION_JSON))
				.andExpect(status().isOk())).get("types").toString();
		assertTrue(actions.contains("{\"id\":9602,\"name\":\"Escalate\"}"), actions);
	}
}
