/*
 * A question from a Response's questions list. item1 to item4 are the four choices and score is
 * its points. A null id marks a blank entry, which QuestionLabel shows but leaves inert.
 */
package com.s518.client.vo;

/**
 * 问题，number 是正确答案（选项按位组合：1、2、4、8）
 */
public class Question {

	private String id;

	private String name;

	private Integer score;

	private String item1;

	private String item2;

	private String item3;

	private String item4;

	private int number;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public Integer getScore() {
		return score;
	}

	public String getItem1() {
		return item1;
	}

	public String getItem2() {
		return item2;
	}

	public String getItem3() {
		return item3;
	}

	public String getItem4() {
		return item4;
	}

	public int getNumber() {
		return number;
	}
}
