/*
 * Request body holding the single message text sent to the AI endpoint.
 */
package com.galvavan.community.Util;

public class AiAskReq {
        private String message;
        public AiAskReq(String message) { this.message = message; }
    }
