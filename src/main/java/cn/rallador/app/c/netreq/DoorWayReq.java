/*
 * Plain holder of the parameters for a passage request: one customer_code plus a list of
 * PersonInfo entries.
 */
package cn.rallador.app.c.netreq;

import java.util.List;

/**
 * 描述：通行请求参数
 */
public class DoorWayReq {
    private long customer_code;
    /**
     * Null until setPerson is called.
     */
    private List<PersonInfo> person;

    public long getCustomer_code() {
        return customer_code;
    }

    public void setCustomer_code(long customer_code) {
        this.customer_code = customer_code;
    }

    public List<PersonInfo> getPerson() {
        return person;
    }

    public void setPerson(List<PersonInfo> person) {
        this.person = person;
    }

    /**
     * One entry of the person list, pairing a person_id with a person_type; both default to 0 when
     * unset.
     */
    public static class PersonInfo {
        private long person_id;
        private int person_type;

        public int getPerson_type() {
            return person_type;
        }

        public void setPerson_type(int person_type) {
            this.person_type = person_type;
        }

        public long getPerson_id() {
            return person_id;
        }

        public void setPerson_id(long person_id) {
            this.person_id = person_id;
        }
    }
}
