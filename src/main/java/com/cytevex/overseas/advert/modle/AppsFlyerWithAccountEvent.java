/*
 * Extends AppsFlyerEvent with account, server and role fields; equality includes the inherited
 * fields.
 */
package com.cytevex.overseas.advert.modle;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class AppsFlyerWithAccountEvent extends AppsFlyerEvent {
    private String register_server_time;
    private String register_server_id;
    private String last_role_login_time;
    /**
     * Defaults to 1 unless set.
     */
    private int data_type  =1;
    private String role_id;
}
