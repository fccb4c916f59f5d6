package garnelor.edukeda.com.Model;

public class Institute_Model {
    String amt, user_pay_date;

    public String getAmt() {
        return amt;
    }

    public String getUser_pay_date() {
        return user_pay_date;
    }
}
